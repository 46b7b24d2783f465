/*
 * Shows banner ads through the NGA SDK inside a FrameLayout pinned to the bottom of the activity.
 * onInit reads the "ali" config, builds a listener that forwards SDK events and keeps the banner
 * controller, and recreates the container at full screen width. It adds the container to the
 * activity's content, records the container's parent and binds the banner properties to it before
 * loading. The container stays hidden while loading, is shown by onShow once onReadyAd has
 * supplied the controller, and is hidden again by close events.
 */
package lib.core.libadali;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.interfaces.ActivityLifeCycle;
import zygame.listeners.AdListener;
import zygame.modules.BannerAd;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class BannerSDK extends BannerAd implements ActivityLifeCycle{

    private NGABannerController mController;
    private NGABannerProperties mProperties;
    /**
     * The container's parent after addContentView; a re-init uses it to detach the old container.
     */
    private ViewManager          mWindowManager;
    /**
     * View the SDK draws the banner into; its visibility, not the SDK, decides whether the banner
     * is seen.
     */
    private FrameLayout          _mContainer; //广告容器
    private AdListener           mAdListener;
    private NGABannerListener    Listener;
    private PublicizesPlatformConfig config;

    @Override
    public void onInit(AdListener listener) {
        mAdListener = listener;
        config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("ali");
        if (config == null) {
            ZLog.error("无法读取后台广告位参数配置");
        }else{
            ZLog.log("阿里横幅广告开始初始化");
            Listener = new NGABannerListener() {

                @Override
                public void onShowAd() {
                    ZLog.log("阿里横幅广告展示成功");
                    mAdListener.onShow();
                }

                @Override
                public void onRequestAd() {
                    ZLog.log("阿里横幅广告请求数据");
                    mAdListener.onDataResuest();
                }

                @Override
                public <T extends NGAdController> void onReadyAd(T controller) {
                    ZLog.log("阿里横幅广告加载");
                    // Unlike the load request, readiness is not forwarded to the AdListener; it
                    // only makes isLoaded true.
                    mController = (NGABannerController) controller;
                }

                @Override
                public void onErrorAd(int code, String message) {
                    //code=返回的错误码；message=相应的错误原因。
                    ZLog.log("阿里横幅广告展示失败，错误代码：" + code +"，错误原因：" + message);
                    // The error reaches the AdListener as code 404; mController and the container
                    // are left as they are.
                    mAdListener.onError(404, message);
                }

                @Override
                public void onCloseAd() {
                    ZLog.log("阿里横幅广告关闭");
                    mController = null;
                    // The container is hidden but stays attached, so onShow can reuse it.
                    _mContainer.setVisibility(View.GONE);
                    mAdListener.onClose();
                }

                @Override
                public void onClickAd() {
                    ZLog.log("阿里横幅广告开点击");
                    mAdListener.onClick();
                }
            };
            ZLog.log("输出_mContainer：" + _mContainer);
            // On a repeat onInit the old container is removed from its parent first, so two
            // banners are not stacked at the bottom.
            if (_mContainer != null && _mContainer.getParent() != null) {
                mWindowManager.removeView(_mContainer);
            }
            _mContainer = new FrameLayout(Utils.getContext());
            Resources resources = Utils.getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            final int width = dm.widthPixels;

            // The height is the width divided by 6.4, rounded: a 1080 px wide screen gives 1080 /
            // 6.4 = 168.75, so 169 px.
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
            ll.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            ((Activity) Utils.getContext()).addContentView(_mContainer, ll);
            // Read after addContentView, since the container has no parent before it is added.
            mWindowManager = (ViewManager) _mContainer.getParent();
            ZLog.log("输出_mContainer2 ：" + _mContainer);
            // Passing the container binds the loaded banner to this view.
            mProperties = new NGABannerProperties((Activity) Utils.getContext(), config.getValue("ALI_APPID"), config.getValue("ALI_B_ID"), _mContainer);
            mProperties.setListener(Listener);
            onLoad();
        }

    }


    @Override
    public void onClose() {
        // Only hides the view; the SDK ad is not closed and the controller is kept, so onShow can
        // show it again.
        if(mController != null){
            _mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Boolean isLoaded() {
        return mController != null ? true : false;
    }

    @Override
    public void onLoad() {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
        // Hidden until onShow finds a controller.
        _mContainer.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        if(isLoaded()){
            ZLog.log("---1阿里横幅广告开始展示----");
            // The container is made visible before showAd so the banner appears in a visible view.
            _mContainer.setVisibility(View.VISIBLE);
            mController.showAd();
        }else{
            ZLog.log("---2阿里横幅广告展示失败----");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
        // The container is hidden and the parent reference dropped, but the view is not removed
        // from the layout.
        if (mWindowManager != null) {
            _mContainer.setVisibility(View.GONE);
            mWindowManager = null;
        }
        if(mController != null){
            // Closes the SDK banner and clears the controller so isLoaded returns false.
            mController.closeAd();
            mController = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
