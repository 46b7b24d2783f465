/*
 * Connects the UC game SDK to the framework's pay module for initialization, payment, exit and
 * cleanup. onInit builds an SDKEventReceiver whose annotated methods update isInit and report
 * payment results. One second later it registers the receiver and calls initSdk on the UI thread,
 * passing the game id from manifest metadata and the screen orientation. pay proceeds only once
 * isInit is true: it stores the id in the static _id, resets the counter i, builds parameters from
 * the UC pay code and starts the SDK payment. Success goes through okCall, which lets only one
 * success through per order, and onDestroy unregisters the receiver.
 */
package lib.core.libpayuc;

import android.app.Activity;
import android.content.Intent;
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

import zygame.core.KengSDK;
import zygame.core.KengSDKEvents;
import zygame.data.ObjectData;
import zygame.handler.PayHandler;
import zygame.handler.PayOrderIDHandler;
import zygame.interfaces.ActivityLifeCycle;
import zygame.listeners.PayListener;
import zygame.modules.ExtendPay;
import zygame.utils.Utils;
import zygame.utils.ZLog;

public class PayUC extends ExtendPay implements ActivityLifeCycle {

    /**
     * Static and shared by all instances; success and failure callbacks report whatever id the
     * latest pay call stored.
     */
    private static int _id;
    private SDKEventReceiver receiver;
    private Boolean isInit;

    private PayListener _listener;
    /**
     * Success gate for okCall: forwarding happens only while i is below 2, so after a reset to 1
     * exactly one success gets through.
     */
    private int i;

    @Override
    public void onInit(final PayListener listener) {
        this._listener = listener;

        receiver = null;
        isInit = false;
        i=1; //支付成功回调只触发一次

        // These private methods are reached only through their @Subscribe annotations, once the
        // receiver is registered in the delayed init task.
        receiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                ZLog.log("uc支付初始化成功");
                isInit = true;

            }

            @Subscribe(event = 2)
            private void onInitFailed(String msg) {
                ZLog.log("uc支付初始化失败，失败原因：" + msg);

                isInit = false;
            }

            @Subscribe(event = 7)
            private void onPaySucc(Bundle data) {
                ZLog.log("uc支付成功");

                // Adds a result field to the SDK's bundle before reporting; the bundle is then
                // only logged.
                data.putString("result", "00");

                okCall();
                ZLog.log("uc支付成功，输出data：" + data);
            }

            @Subscribe(event = 8)
            private void onPayFail(String msg) {
                ZLog.log("uc支付失败，失败原因：" + msg);
                // Failure goes to the global pay listener from KengSDKEvents as a failed post for
                // the current _id, followed by error 404.
                KengSDKEvents._getPayListener().onPostPay(false, _id);
                KengSDKEvents._getPayListener().onPostError(404,"用户data支付");
            }

            @Subscribe(event = 15)
            private void onExit(String msg) {

                // This event ends the app through Utils.close, while the canceled event below only
                // shows a toast.
                ZLog.log("uc支付退出游戏");
                
                //直接结束程序
                Utils.close();

                return;
            }

            @Subscribe(event = 16)
            private void onExitCanceled(String msg) {
                Utils.showLongToast("继续游戏");
            }

        };

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ZLog.log("uc支付开始初始化，输出当前receiver：" + receiver);

                // Registered before initSdk so the receiver is subscribed when the init result
                // event arrives.
                UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

                ParamInfo gameParamInfo = new ParamInfo();
                // UC_APPID metadata must parse as an integer; Integer.valueOf throws
                // NumberFormatException on a null or non-numeric value.
                gameParamInfo.setGameId(Integer.valueOf(Utils.getMetaDataKey("UC_APPID")));
                if(Utils.getIsLandScape()){
                    gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);  
                }else{
                    gameParamInfo.setOrientation(UCOrientation.PORTRAIT); 
                }

                final SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", gameParamInfo);


                ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            ZLog.log("uc支付调起初始化方法");

                            // Only AliLackActivityException is caught, and init is not retried, so
                            // isInit stays false and pay does nothing afterwards.
                            UCGameSdk.defaultSdk().initSdk((Activity) Utils.getContext(), sdkParams);

                        } catch (AliLackActivityException e) {

                            e.printStackTrace();

                            ZLog.log("uc支付初始化出现异常，抛出异常：" + e.getMessage());

                            return;
                        }
                    }
                });


            }
        }, 1000);
    }

    /**
     * 在主线程通知支付成功
     */
    public void okCall() {
    
        ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Worked case: pay sets i to 1, the first success posts and moves i to 2, and a
                // repeated success event for the same order is dropped. The check and the
                // increment both run on the UI thread.
                if(i<2){
                    KengSDKEvents._getPayListener().onPostPay(true, _id);
                    i++;
                }
            }
        });
    }


    @Override
    public Boolean onLogin() { return false; }

    @Override
    public void onStart() { }

    @Override
    public void onRestart() { }

    @Override
    public void onPause() { }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() { }

    @Override
    public void onDestroy() {

        // Pairs with registerSDKEventReceiver in the delayed task of onInit.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);

    }

    @Override
    public Boolean onOpenMoreGame() {
        return false;
    }

    @Override
    public Boolean onExit() {

        ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    // The SDK handles exit; if it reports it was never initialized, the app closes
                    // directly instead of waiting for the exit events.
                    UCGameSdk.defaultSdk().exit((Activity) Utils.getContext(), null);

                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                    ZLog.log("uc支付退出接口异常1，抛出异常：" + e.getMessage());
                } catch (AliNotInitException e) {

                    e.printStackTrace();
                    ZLog.log("uc支付退出接口异常2，抛出异常：" + e.getMessage());
                    Utils.close();

                }
            }
        });

        // Returns true at once, telling the caller the exit is handled even though the SDK call
        // runs later on the UI thread.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Override
    public void onNewIntent(Intent intent) { }

    @Override
    public void pay(final int id) {

        ZLog.log("uc支付是否初始化完成："+isInit);
        // When init has not succeeded, the call returns silently and no pay listener callback is
        // made.
        if (isInit) {

            // Stored before the SDK call so callbacks for this order report this id; resetting i
            // re-arms the single success post in okCall.
            PayUC._id = id;
            //每笔新订单允许一次成功回调
            i = 1;

            // The UC pay code entry for id supplies appName, productName and amount.
            final ObjectData product = PayHandler.getInstance().payCodes.getObjectPayCode("UC", id);

            final SDKParams sdkParams = new SDKParams();
            sdkParams.put("app_name", product.getValue("appName"));
            sdkParams.put("product_name", product.getValue("productName"));
            // In test pay mode the amount is fixed at 0.01 whatever the product amount is.
            sdkParams.put("order_amount", (KengSDK.getInstance().isTestPay() ? "0.01" : product.getValue("amount")));
            // The order id is taken from PayOrderIDHandler when the request is built.
            sdkParams.put("cp_order_id", PayOrderIDHandler.getOrderID());


            ((Activity) Utils.getContext()).runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    try {
                        // Exceptions here are only logged under the KengSDK tag; nothing is sent
                        // to the pay listener, so the caller gets no result for this order.
                        UCGameSdk.defaultSdk().pay((Activity) Utils.getContext(), sdkParams);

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


}
