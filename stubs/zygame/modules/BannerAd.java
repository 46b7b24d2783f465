// Stand-in for the zygame host framework.
package zygame.modules;

import zygame.listeners.AdListener;

/** A banner ad plugin. */
public abstract class BannerAd {

    public abstract void onInit(AdListener listener);

    public abstract Boolean isLoaded();

    public abstract void onLoad();

    public abstract void onShow();

    public abstract void onClose();
}
