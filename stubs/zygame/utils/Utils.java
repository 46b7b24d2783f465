// Stand-in for the zygame host framework.
package zygame.utils;

import android.content.Context;
import android.content.res.Configuration;

import zygame.ipk.general.RUtils;

/** The host's helpers around its current activity. */
public class Utils {

    private static Context context;

    public static void setContext(Context activity) {
        context = activity;
    }

    public static Context getContext() {
        return context;
    }

    /** The app's manifest meta-data value as text, numbers too; null when absent. */
    public static String getMetaDataKey(String name) {
        return RUtils.getMetaDataKey(context, name);
    }

    public static Boolean getIsLandScape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Closes the game: finishes its activity. */
    public static void close() {
        RUtils.close(context);
    }

    public static void showLongToast(String text) {
        RUtils.showLongToast(context, text);
    }
}
