// Stand-in for the zygame host framework.
package zygame.modules;

import android.app.Activity;

import zygame.listeners.CommonCallListener;
import zygame.utils.Utils;

/** A module that the host starts with its activity. */
public abstract class ActivitysInit {

    public abstract void onInit(CommonCallListener listener);

    public void onActivitysInit(Activity activity) {
        Utils.setContext(activity);
    }
}
