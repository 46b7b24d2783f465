// Stand-in for the zygame host framework.
package zygame.ipk.pay;

/** The game's pay listener (older pay API). */
public interface OnPayListener {

    void onPostPay(boolean success, int id);
}
