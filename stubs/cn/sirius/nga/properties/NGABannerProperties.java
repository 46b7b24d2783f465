// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.widget.FrameLayout;

public class NGABannerProperties extends NGAProperties {

    public NGABannerProperties(Activity activity, String appId, String positionId, FrameLayout container) {
        super(activity, appId, positionId, container);
    }
}
