/*
 * Starts the NGA ad SDK once an Activity is available, using the app id from the "ali" platform
 * config. onInit does nothing; the work happens in onActivitysInit after the superclass call. The
 * static isinitSDK is cleared before init and set true only by the success callback.
 */
package lib.core.libadali;

import android.app.Activity;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;

import java.util.HashMap;
import java.util.Map;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.listeners.CommonCallListener;
import zygame.modules.ActivitysInit;
import zygame.utils.ZLog;

public class InitAd extends ActivitysInit {

    //阿里广告SDK是否初始化成功
    public static boolean isinitSDK;

    @Override
    public void onInit(CommonCallListener listener) {
    }

    @Override
    public void onActivitysInit(Activity context) {
        super.onActivitysInit(context);
        PublicizesPlatformConfig pc = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("ali");
        // With no config the SDK is not initialized and isinitSDK keeps its previous value.
        if (pc == null) {
            ZLog.error("无法读取后台广告位参数配置");
        }else{
            isinitSDK = false;
            ZLog.log("阿里广告开始初始化，当前appid：" + pc.getValue("ALI_APPID"));
            NGASDK ngasdk = NGASDKFactory.getNGASDK();
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("appId", pc.getValue("ALI_APPID"));
            // debugMode is always passed as true.
            args.put("debugMode", true);
            ngasdk.init(context, args,
                    new NGASDK.InitCallback() {

                        @Override
                        public void success() {
                            ZLog.log("阿里广告初始化成功");
                            isinitSDK = true;
                        }

                        @Override
                        public void fail(Throwable error) {
                            // Failure is only logged, so isinitSDK stays false.
                            ZLog.log("阿里广告初始化失败，失败原因：" + error);
                        }
                    });
        }
    }
}
