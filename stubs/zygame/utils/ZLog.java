// Stand-in for the zygame host framework.
package zygame.utils;

import android.util.Log;

/** The host's log, under the tag "KengSDK". */
public class ZLog {

    public static void log(String message) {
        Log.i("KengSDK", message);
    }

    public static void error(String message) {
        Log.e("KengSDK", message);
    }
}
