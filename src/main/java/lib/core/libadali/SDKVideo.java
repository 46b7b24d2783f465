/*
 * Wraps the NGA SDK rewarded video behind the VideoAd module. onInit reads the "ali" platform
 * config and builds one listener that forwards show, error and reward events to the framework's
 * VideoAdListener. It then schedules the first load one second later, and loadAd builds fresh
 * request properties from the config on each call. onReadyAd stores the controller and sets
 * iscanplay, which isLoaded reports. onShow plays the stored controller, clears the flag and
 * queues a reload twenty seconds later.
 */
package lib.core.libadali;

import android.app.Activity;
import android.os.Handler;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.listeners.VideoAdListener;
import zygame.modules.VideoAd;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class SDKVideo extends VideoAd{


    private VideoAdListener mAdListener;
    private PublicizesPlatformConfig config;
    private NGAVideoController mController;
    private NGAVideoListener listener;
    //标记视频广告是否可以播放了
    private Boolean iscanplay;
    
    @Override
    public void onInit(VideoAdListener listener) {

        ZLog.log("阿里视频广告初始化");

        this.mAdListener = listener;

        this.mController = null;
        this.iscanplay = false;


        //获取本次配置好的广告信息
        config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("ali");

        // loadAd and onLoad read config, so they need this lookup to have succeeded.
        if (config == null) {
            ZLog.error("无法读取后台广告位参数配置");
            return;
        }

        this.listener = new NGAVideoListener() {
            @Override
            public void onShowAd() {
                mAdListener.onShow();
                ZLog.log("阿里视频广告展示");
            }

            @Override
            public void onRequestAd() {

                ZLog.log("阿里视频广告开始加载");

            }

            
            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                mController = (NGAVideoController) controller;
                ZLog.log("阿里视频广告加载完成，输出加载后的mController" + mController);
                iscanplay = true;
            }

            @Override
            public void onErrorAd(int code, String message) {
                ZLog.log("阿里视频广告加载失败，错误代码：" + code + "，错误原因：" + message);
                // Every load failure reaches the framework as code 404 with the SDK message; the
                // SDK's own code is only logged.
                mAdListener.onError(404, message);
                iscanplay = false;
            }

            @Override
            public void onCompletedAd() {
                //奖励
                mAdListener.onReward();
            }

            @Override
            public void onCloseAd() {
                ZLog.log("阿里视频广告关闭");
            }

            @Override
            public void onClickAd() { 
                ZLog.log("阿里视频广告点击");
            }
            
        };

        // The first load waits 1000 ms, and Utils.getContext() must then be an Activity because it
        // is cast for the request properties.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { 
                loadAd((Activity) Utils.getContext());
            }
        }, 1000);

    }


    public void loadAd(Activity context) {

        ZLog.log("阿里视频广告输出appid:"+config.getValue("ALI_APPID")+"--"+config.getValue("ALI_V_ID"));
        NGAVideoProperties mProperties = new NGAVideoProperties(context, config.getValue("ALI_APPID"),
            config.getValue("ALI_V_ID"));

        // Every load reuses this one listener instance, so all loads write the same mController
        // and iscanplay.
        mProperties.setListener(listener);

        //加载广告
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
    }

    @Override
    public void onLoad() {
        loadAd((Activity) Utils.getContext());
    }

    @Override
    public Boolean isLoaded() {
        return this.iscanplay;
    }


    @Override
    public void onShow() {

        //判断时候可以播放了
        if(this.isLoaded()){
            ZLog.log("阿里视频广告展示成功");
            mController.showAd();
            // Cleared right after showing, so another onShow before the reload completes does
            // nothing.
            iscanplay = false;

            //20秒后重新加载视频
            new Handler().postDelayed(new Runnable() {

                    public void run() {
                        // Runs 20 000 ms after the show and loads again with the current context.
                        onLoad();
                    }

                }, 1000*20);

        }
        
    }

}
