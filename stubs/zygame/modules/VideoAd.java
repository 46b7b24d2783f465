// Stand-in for the zygame host framework.
package zygame.modules;

import zygame.listeners.VideoAdListener;

/** A rewarded video plugin. */
public abstract class VideoAd {

    public abstract void onInit(VideoAdListener listener);

    public abstract Boolean isLoaded();

    public abstract void onLoad();

    public abstract void onShow();
}
