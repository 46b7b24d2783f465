// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** What an ad is loaded with. */
public abstract class NGAProperties {

    public final Activity activity;
    public final String appId;
    public final String positionId;
    public final ViewGroup container;
    public NGAdListener listener;

    NGAProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }
}
