// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {

    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }
}
