// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
