// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.widget.RelativeLayout;

public class NGAWelcomeProperties extends NGAProperties {

    public NGAWelcomeProperties(Activity activity, String appId, String positionId, RelativeLayout container) {
        super(activity, appId, positionId, container);
    }
}
