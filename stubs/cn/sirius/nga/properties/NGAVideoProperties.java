// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        super(activity, appId, positionId, null);
    }
}
