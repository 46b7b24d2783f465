// Stand-in for the UC game SDK; it takes no payment.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {

    private static final int INIT_SUCCEEDED = 1, INIT_FAILED = 2, PAY_SUCCEEDED = 7, PAY_FAILED = 8,
            EXIT_CONFIRMED = 15, EXIT_CANCELED = 16;
    private static final String[] ORDER_FIELDS = {"app_name", "product_name", "order_amount", "cp_order_id"};
    private static final UCGameSdk sdk = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited;
    private boolean paying;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Answers every order as paid (true) or unpaid (false, the default); for tests only. */
    public void setPaying(boolean paid) {
        paying = paid;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        checkActivity(activity);
        Object gameParams = params.get("gameParams");
        inited = gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() > 0;
        Log.i("UCGameSdk", "initSdk: " + gameParams);
        if (inited) {
            post(INIT_SUCCEEDED, null);
        } else {
            post(INIT_FAILED, "invalid game id");
        }
    }

    public void pay(Activity activity, SDKParams order) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        Bundle data = new Bundle();
        for (String field : ORDER_FIELDS) {
            if (order.get(field) == null) {
                throw new IllegalArgumentException(field + " is missing");
            }
            data.putString(field, order.get(field).toString());
        }
        Log.i("UCGameSdk", "pay: " + order);
        // The result is posted inside pay with no payment screen, unlike the UC SDK, which first
        // runs its own payment flow.
        if (paying) {
            post(PAY_SUCCEEDED, data);
        } else {
            post(PAY_FAILED, "unpaid");
        }
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> post(EXIT_CONFIRMED, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> post(EXIT_CANCELED, "cancel"))
                .show();
    }

    private void checkReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        checkActivity(activity);
        if (!inited) {
            throw new AliNotInitException("SDK is not initialized");
        }
    }

    private static void checkActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    /** Calls each receiver's methods marked for the event, with its argument where a method takes one. */
    private void post(int event, Object argument) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterCount() == 1) {
                        method.invoke(receiver, argument);
                    } else {
                        method.invoke(receiver);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
