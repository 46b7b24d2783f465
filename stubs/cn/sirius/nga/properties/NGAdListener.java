// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga.properties;

/** What an ad reports to its plugin. */
public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String reason);
}
