/*
 * Connects the game's pay layer to the UC game SDK. onInit builds an event receiver whose handlers
 * set isInit and report pay results, then one second later registers it and starts SDK init on the
 * UI thread. pay(id) runs only after the init-success handler has set isInit. It stores the id in
 * static _id, resets the counter i and builds the order parameters from the "UC" pay code JSON
 * before calling the SDK on the UI thread. Success goes through okCall, which lets only one
 * success report through per order; failure reports false for the same _id. destroy unregisters
 * the receiver, and exit hands off to the SDK's exit.
 */
package com.dorletor.libpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import org.json.JSONException;
import org.json.JSONObject;

import zygame.ipk.general.RUtils;
import zygame.ipk.pay.OnPayListener;
import zygame.ipk.pay.Pay;
import zygame.ipk.pay.PayCodeManager;
import zygame.ipk.pay.PayExtraFeatures;
import zygame.ipk.pay.PayOrderIDManager;
import zygame.ipk.pay.manager.PayManager;

public class PayUC extends Pay implements PayExtraFeatures {

	private SDKEventReceiver receiver;
	/**
	 * Set to false in onInit and changed only by the init handlers; pay does nothing while it is
	 * false.
	 */
	private Boolean isInit;
	/**
	 * Static id of the latest pay call; both the success and failure paths report against this
	 * value, so results always carry the most recent id.
	 */
	private static int _id;
	/**
	 * Gates okCall: 1 lets one success through, after which it becomes 2 and later success reports
	 * are dropped until pay resets it.
	 */
	private int i;

	public PayUC(Context context, OnPayListener paylistener) {
		super(context, paylistener);
	}

	@Override
	protected void onInit() {
				// Resets state on every init, so a re-init needs the init-success handler to fire
				// again before pay works.
				receiver = null;
				isInit = false;
				i = 1;
				// 创建SDK事件接收器
				 receiver = new SDKEventReceiver() {
		            /**
		             * 初始化回调
		             */
		        	@Subscribe(event = 1)
		        	private void onInitSucc(){
		                Log.i("KengSDK", "uc支付初始化成功");
		                isInit = true;
		        	}
		     
		        	@Subscribe(event = 2)
		        	private void onInitFailed(String msg){
		        		Log.i("KengSDK", "uc支付初始化失败，失败原因：" + msg);
		        		isInit = false;
		        	}

					/**
					 * 支付成功回调
					 */
					@Subscribe(event = 7)
					private void onPaySucc(Bundle data) {
						Log.i("KengSDK", "uc支付成功");
						// The flag is added to the SDK's bundle, which this handler only logs
						// afterwards.
						data.putString("result", "00");
						okCall();
						Log.i("KengSDK", "uc支付成功，输出data：" + data);
					}

					/**
					 * 支付失败回调
					 */
					@Subscribe(event = 8)
					private void onPayFail(String msg) {
						Log.i("KengSDK", "uc支付失败，失败原因：" + msg);
						// Failure is reported straight from the callback, without okCall's
						// UI-thread hop or the i check.
						mOnPayListener.onPostPay(false, _id);
					}

					/**
					 * 退出游戏回调
					 */
					@Subscribe(event = 15)
					private void onExit(String msg) {
						Log.i("KengSDK", "uc支付退出游戏");
						RUtils.close(RUtils.getContext());
					}

					/**
					 * 继续游戏回调
					 */
					@Subscribe(event = 16)
					private void onExitCanceled(String msg) {
						RUtils.showLongToast(mContext, "继续游戏");
					}

				};
		
		//延时一秒
		new Handler().postDelayed(new Runnable() {
			@Override
				public void run() {
					Log.i("KengSDK", "uc支付开始初始化，输出当前receiver：" + receiver );
					// 注册SDK事件接收器
					UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
					ParamInfo gameParamInfo = new ParamInfo();
					// Integer.valueOf throws NumberFormatException if the UC_APPID metadata is not
					// numeric, which aborts this runnable before init.
					gameParamInfo.setGameId(Integer.valueOf(RUtils.getMetaDataKey(mContext, "UC_APPID")));
					if(RUtils.getIsLandScape()){
						gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
					}else{
						gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
					}

					// sdkParams is final so the UI-thread runnable can capture it; initSdk
					// receives the Activity from RUtils.getContext rather than mContext.
					final SDKParams sdkParams = new SDKParams();
					sdkParams.put("gameParams", gameParamInfo);
					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Log.i("KengSDK", "uc支付调起初始化方法");
								UCGameSdk.defaultSdk().initSdk((Activity) RUtils.getContext(), sdkParams);
							} catch (AliLackActivityException e) {
								// The exception is only logged, so isInit stays false and pay
								// stays a no-op.
								e.printStackTrace();
								Log.i("KengSDK", "uc支付初始化出现异常，抛出异常：" + e.getMessage());
							}
						}
					});	
			}
		}, 1000);
		// These PayManager settings run immediately, not after the one-second delay.
		PayManager.getInstance().setDelayCallBack(500);
		PayManager.getInstance().setMandatoryPayString("uc");
	}

	@Override
	public int getPayChannel() {
		return 0;
	}

	@Override
	public void pay(int id) {
		Log.i("KengSDK", "uc支付是否初始化完成：" + isInit);
		// When not initialized, the call returns silently and the listener gets no result.
		if(isInit){

			_id = id;
			//每笔新订单允许一次成功回调
			i = 1;

			JSONObject json = PayCodeManager.getObjectPayCode("UC", id);

			final SDKParams p = new SDKParams();
			try {
				p.put("app_name", json.getString("appName"));// 应用名称
				p.put("product_name", json.getString("productName"));// 产品名称
				Log.i("KengSDK", "uc支付输出当前支付金额：" + (PayManager.getInstance().getPayAtName("alpha") == null ? json.getString("amount") : "0.01"));
				// The amount comes from the pay code unless PayManager has a pay named "alpha"; in
				// that case every order is sent as "0.01". For example, an amount of "6.00"
				// becomes "0.01".
				p.put("order_amount", PayManager.getInstance().getPayAtName("alpha") == null ? json.getString("amount") : "0.01");// 订单金额
				p.put("cp_order_id", PayOrderIDManager.getOrderID());// 订单号
			} catch (JSONException e) {
				e.printStackTrace();
				// After a JSONException, p is still passed to the SDK with only the keys put
				// before the failure.
				Log.e("KengSDK", "UC支付代码不存在，请检查参数是否齐全");
			}
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					try {
						// The SDK exceptions below are only logged; none of them reaches
						// mOnPayListener.
						UCGameSdk.defaultSdk().pay((Activity) mContext, p);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						Log.e("KengSDK", "uc支付传入参数错误异常，错误原因：" + e.getMessage());
					} catch (AliLackActivityException e) {
						e.printStackTrace();
						Log.e("KengSDK", "uc支付activity为空，错误原因：" + e.getMessage());
					} catch (AliNotInitException e) {
						e.printStackTrace();
						Log.e("KengSDK", "uc支付未初始化或正在初始化，错误原因：" + e.getMessage());
					}
				}
			});
		}	
	}
	
	/**
	 * Runs the check on the UI thread, so i is read and incremented on one thread: the first
	 * success after pay sees 1, reports true and sets i to 2, and a repeat sees 2 and is dropped.
	 */
	public void okCall(){
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(i < 2){
					mOnPayListener.onPostPay(true,_id);
					i += 1;
				}
			}
		});
	}

	@Override
	public void query(int id) {
	}

	@Override
	public void destroy() {
	
		// Uses the receiver built in onInit; if onInit never ran, receiver is null.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);//注销SDK事件接收器
	}

	@Override
	public Boolean exit() {
	
		((Activity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().exit((Activity) mContext, null);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
					Log.i("KengSDK", "uc支付退出接口异常1，抛出异常：" + e.getMessage());
				} catch (AliNotInitException e) {
					e.printStackTrace();
					Log.i("KengSDK", "uc支付退出接口异常2，抛出异常：" + e.getMessage());
					// If the SDK was never initialized, the app is closed directly instead.
					RUtils.close(RUtils.getContext());
				}
			}
		});
		// Returns true at once, before the UI-thread exit call has run.
		return true;
	}

	@Override
	public Boolean openMoreGame() {
		return false;
		
	}

	@Override
	public Boolean login() {
		return false;
	}
}
