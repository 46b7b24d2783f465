// Stand-in for the zygame host framework.
package zygame.listeners;

/** The game's pay listener (newer pay API). */
public interface PayListener {

    void onPostPay(boolean success, int id);

    void onPostError(int code, String message);
}
