// Stand-in for the zygame host framework.
package zygame.modules;

import zygame.listeners.AdListener;

/** An interstitial ad plugin. */
public abstract class InterstitialAd {

    public abstract void onInit(AdListener listener);

    public abstract Boolean isLoaded();

    public abstract void onLoad();

    public abstract void onShow();
}
