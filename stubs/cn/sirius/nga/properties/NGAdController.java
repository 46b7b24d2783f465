// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

/** A loaded ad. */
public interface NGAdController {

    void showAd();

    void closeAd();

    void cancelAd();
}
