// Stand-in for the zygame host framework.
package zygame.ipk.pay;

import android.content.Context;

/** A pay channel (older pay API): made with the activity and the game's listener, it starts at once. */
public abstract class Pay {

    protected Context mContext;
    protected OnPayListener mOnPayListener;

    public Pay(Context context, OnPayListener listener) {
        mContext = context;
        mOnPayListener = listener;
        onInit();
    }

    protected abstract void onInit();

    public abstract int getPayChannel();

    public abstract void pay(int id);

    public abstract void query(int id);

    public abstract void destroy();
}
