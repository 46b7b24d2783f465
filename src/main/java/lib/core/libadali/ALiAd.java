/*
 * Shows interstitial ads through the NGA SDK. onInit reads the "ali" platform config, builds a
 * listener that forwards SDK events to the AdListener and keeps the insert controller once an ad
 * is ready, then starts a load. isLoaded and onShow depend only on that kept controller, which the
 * close callback and onDestroy clear.
 */
package lib.core.libadali;

import android.app.Activity;
import android.content.Intent;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.interfaces.ActivityLifeCycle;
import zygame.listeners.AdListener;
import zygame.modules.InterstitialAd;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class ALiAd extends InterstitialAd implements ActivityLifeCycle {

	private NGASDK ngasdk;
	private NGAInsertController mController;
	private AdListener mAdListener;
	private NGAInsertProperties mProperties;
	private PublicizesPlatformConfig config;
	private NGAInsertListener listener;
	
	@Override
	public void onInit(AdListener adListener) {
		mAdListener = adListener;
		ZLog.log("阿里插屏广告初始化");
		config = PublicizesHandler.getInstance().plans.getPubliceizesPlatformConfig("ali");
		// Without config no listener is built and no load starts, so isLoaded stays false.
		if (config == null) {
			ZLog.error("无法读取后台广告位参数配置");
		}else{
			listener = new NGAInsertListener() {
					@Override
				public void onShowAd() {//展示广告
					ZLog.log("阿里插屏广告展示");
					mAdListener.onShow();
				}
				
				@Override
				public void onRequestAd() {//准备广告调用请求
					ZLog.log("阿里插屏广告准备完毕");
					mAdListener.onDataResuest();
				}
				
				@Override
				public <T extends NGAdController> void onReadyAd(T controller) {//广告加载完成，可调用广告展示操作
					// This log runs before the assignment below, so it prints the previous
					// controller.
					ZLog.log("阿里插屏广告加载完成，输出mController" + mController);
					mAdListener.onDataResuest();
					mController = (NGAInsertController) controller;
				}
				
				@Override
				public void onErrorAd(int code, String message) {//广告展示异常回调
					ZLog.log("阿里插屏广告展示错误，错误代码：" + code + "，错误原因" + message);
					// Errors always reach the AdListener as code 404, followed by onClose; the
					// SDK's own code is only logged.
					mAdListener.onError(404, message);
					mAdListener.onClose();
				}
				
				@Override
				public void onCloseAd() {//广告关闭
					// Clearing the controller makes isLoaded false; nothing here starts a new
					// load.
					mController = null;
					mAdListener.onClose();
				}
				
				@Override
				public void onClickAd() {//广告点击事件
					mAdListener.onClick();
				}
			};

			onLoad();
		}
	}

	@Override
	public Boolean isLoaded() {
		return mController != null ? true : false;
	}

	@Override
	public void onLoad() {
		// Utils.getContext must return an Activity or this cast throws.
		Activity content = (Activity) Utils.getContext();
		mProperties = new NGAInsertProperties(content, config.getValue("ALI_APPID"), config.getValue("ALI_IKEY"), null);
		mProperties.setListener(listener);
		ngasdk = NGASDKFactory.getNGASDK();
	    ngasdk.loadAd(mProperties);
		// mController is set only by onReadyAd, so readiness comes from the listener, not from
		// loadAd.
		ZLog.log("输出调用LoadAd()后的mController：" + mController);
	}

	@Override
	public void onShow() {
		// Without a controller the show request is only logged; no AdListener callback fires.
		if(isLoaded()){
			ZLog.log("阿里插屏广告展示成功");
		    mController.showAd();
		}else{
			ZLog.log("阿里插屏广告展示失败，输出mController：" + mController);
		}
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onDestroy() {
		if(mController != null){
            // Cancels, closes and drops the controller.
            mController.cancelAd();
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
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
