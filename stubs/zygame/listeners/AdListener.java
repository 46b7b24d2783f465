// Stand-in for the zygame host framework.
package zygame.listeners;

/** The game's listener for a splash, interstitial or banner ad. */
public interface AdListener {

    void onDataResuest();

    void onShow();

    void onClose();

    void onClick();

    void onError(int code, String message);
}
