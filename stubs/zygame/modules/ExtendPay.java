// Stand-in for the zygame host framework.
package zygame.modules;

import zygame.listeners.PayListener;

/** A pay channel plugin (newer pay API). */
public abstract class ExtendPay {

    public abstract void onInit(PayListener listener);

    public abstract void pay(int id);

    public abstract Boolean onLogin();

    public abstract Boolean onExit();

    public abstract Boolean onOpenMoreGame();
}
