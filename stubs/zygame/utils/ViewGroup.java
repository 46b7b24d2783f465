// Stand-in for the zygame host framework.
package zygame.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public class ViewGroup {

    /** A full-screen container laid over the activity's content. */
    public static RelativeLayout getContainer(Context context, String name) {
        RelativeLayout container = new RelativeLayout(context);
        ((Activity) context).addContentView(container, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return container;
    }
}
