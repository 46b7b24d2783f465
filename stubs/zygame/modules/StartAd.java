// Stand-in for the zygame host framework.
package zygame.modules;

import zygame.listeners.AdListener;

/** A splash ad plugin. */
public abstract class StartAd {

    public abstract void onInit(AdListener listener);
}
