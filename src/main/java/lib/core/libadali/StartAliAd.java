/*
 * Shows the NGA SDK splash ad in a container from ViewGroup.getContainer and reports its lifecycle
 * to the framework's AdListener. onInit stores the listener and container and looks up the "ali"
 * config. Two seconds later it checks InitAd.isinitSDK: if the flag is set, it builds welcome
 * properties with the splash slot id and loads the ad; otherwise it calls onClose at once. Both
 * the error callback and the unset flag end in onClose, so the framework moves past the splash
 * either way.
 */
package lib.core.libadali;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.listeners.AdListener;
import zygame.modules.StartAd;
import zygame.utils.Utils;
import zygame.utils.ViewGroup;
import zygame.utils.ZLog;

public class StartAliAd extends StartAd {
    private AdListener listener;
    private RelativeLayout mContainer;

    @Override
    public void onInit(AdListener listener) {
        this.listener = listener;

        // Fetched before the config check, so it is obtained even when onInit returns early.
        mContainer = ViewGroup.getContainer(Utils.getContext(), "");

        //获取本次配置好的广告信息
        final PublicizesPlatformConfig config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("ali");

        // On this path nothing is scheduled and the listener is never called, so no onClose
        // reaches the framework from this class.
        if (config == null) {
            ZLog.error("无法读取后台广告位参数配置");
            return;
        }

        ZLog.log("阿里开屏初始化");

        //延迟初始化
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // Read when the delayed task runs, 2000 ms after onInit, so SDK setup that
                // finishes within that window still lets the splash load.
                if(InitAd.isinitSDK){
                    ZLog.log("阿里展示普通开屏");
                    
                    NGAWelcomeProperties mProperties = new NGAWelcomeProperties((Activity) Utils.getContext(), config.getValue("ALI_APPID"),
                            config.getValue("ALI_S_ID"), mContainer);

                    mProperties.setListener(new NGAWelcomeListener() {
                        @Override
                        public void onShowAd() {
                            listener.onShow();
                            ZLog.log("阿里开屏展示");
                        }

                        @Override
                        public void onRequestAd() {
                            // Forwards the request start to the framework before any ad is ready.
                            listener.onDataResuest();
                            ZLog.log("阿里开屏请求");
                        }

                        @Override
                        public <T extends NGAdController> void onReadyAd(T controller) {
                            // Ready and countdown ticks are only logged; nothing is forwarded to
                            // the framework for them.
                            ZLog.log("阿里开屏onReadyAd");
                        }

                        @Override
                        public void onErrorAd(int code, String message) {
                            ZLog.log("阿里开屏展示错误，错误代码：" + code + "，错误原因：" + message);
                            // A failure reports error 404 with the SDK message and then closes, so
                            // the caller treats the splash as finished without waiting for
                            // onCloseAd.
                            listener.onError(404, message);
                            listener.onClose();
                        }

                        @Override
                        public void onCloseAd() {
                            listener.onClose();
                            ZLog.log("阿里开屏关闭");
                        }

                        @Override
                        public void onClickAd() {
                            ZLog.log("阿里开屏点击");

                            listener.onClick();
                        }

                        @Override
                        public void onTimeTickAd(long arg0) {
                            ZLog.log("阿里开屏onTimeTickAd，输出arg0" + arg0);
                        }
                    });
                    NGASDK ngasdk = NGASDKFactory.getNGASDK();
                    ngasdk.loadAd(mProperties);

                }else{
                    ZLog.log("阿里GGGGGGGGG");
                    // When the SDK is not initialized, the splash is skipped by closing at once,
                    // and no error is reported.
                    listener.onClose();
                }
            }
        }, 2000);


    }

}
