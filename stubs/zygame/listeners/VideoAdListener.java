// Stand-in for the zygame host framework.
package zygame.listeners;

/** The game's listener for a rewarded video. */
public interface VideoAdListener {

    void onShow();

    void onReward();

    void onError(int code, String message);
}
