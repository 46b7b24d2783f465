// Stand-in for the zygame host framework.
package zygame.core;

import zygame.listeners.PayListener;

public class KengSDKEvents {

    private static PayListener payListener;

    /** The game's pay listener, as the game handed it to the host. */
    public static PayListener _getPayListener() {
        return payListener;
    }

    public static void setPayListener(PayListener listener) {
        payListener = listener;
    }
}
