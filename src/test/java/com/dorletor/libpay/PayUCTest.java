/*
 * Tests the older UC pay plugin, which is given the activity and a pay callback in its
 * constructor, against the UCGameSdk here. Before each test it stores pay codes 1 and 2 and starts
 * a plugin whose callback records into calls. After each test it destroys the plugin and clears
 * the SDK's paying flag and the "alpha" pay entry; both live in process-wide singletons and would
 * otherwise carry into the next test. The idle, lastLog and answerExitDialog helpers come from the
 * newer plugin's PayUCTest.
 */
package com.dorletor.libpay;

import static lib.core.libpayuc.PayUCTest.answerExitDialog;
import static lib.core.libpayuc.PayUCTest.idle;
import static lib.core.libpayuc.PayUCTest.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;
import zygame.data.ObjectData;
import zygame.handler.PayHandler;
import zygame.ipk.pay.manager.PayManager;
import zygame.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class PayUCTest {

    private Activity activity;
    private PayUC payUC;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startPlugin() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setContext(activity);
        ObjectData code = new ObjectData();
        code.put("appName", "Game");
        code.put("productName", "Gems");
        code.put("amount", "6.00");
        PayHandler.getInstance().payCodes.putObjectPayCode("UC", 1, code);
        PayHandler.getInstance().payCodes.putObjectPayCode("UC", 2, code);
        payUC = new PayUC(activity, (success, id) -> calls.add("pay " + success + " " + id));
    }

    @After
    public void stopPlugin() {
        payUC.destroy();
        UCGameSdk.defaultSdk().setPaying(false);
        PayManager.getInstance().putPay("alpha", null);
    }

    @Test
    public void anUnpaidOrderFailsAndAnAlphaChannelOrdersOneCent() {
        idle(1000);
        payUC.pay(1);
        assertTrue(lastLog("UCGameSdk").contains("order_amount=6.00"));
        // With the plugin registered as the "alpha" pay, the next order goes out at 0.01 instead
        // of the code's 6.00. Neither order is paid, so both report false.
        PayManager.getInstance().putPay("alpha", payUC);
        payUC.pay(2);
        assertTrue(lastLog("UCGameSdk").contains("order_amount=0.01"));
        assertEquals(Arrays.asList("pay false 1", "pay false 2"), calls);
    }

    @Test
    public void eachPaidOrderReportsOneSuccess() {
        idle(1000);
        UCGameSdk.defaultSdk().setPaying(true);
        payUC.pay(1);
        payUC.pay(2);
        assertEquals(Arrays.asList("pay true 1", "pay true 2"), calls);
    }

    @Test
    public void exitDialogCancelKeepsPlayingConfirmClosesTheGameAndDestroyUnregisters() {
        idle(1000);
        payUC.exit();
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
        payUC.exit();
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // After destroy, a pay reaches no callback, and the exit answers above added nothing to
        // calls either.
        payUC.destroy();
        payUC.pay(1);
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void payBeforeTheSdkIsUpOrWithAPayCodeMissingAFieldOrdersNothing() {
        // Paying before idle lets the SDK start orders nothing. A pay code with no fields orders
        // nothing as well: it must produce both KengSDK messages checked below, and the last
        // UCGameSdk line must not be a pay line.
        payUC.pay(1);
        idle(1000);
        PayHandler.getInstance().payCodes.putObjectPayCode("UC", 1, new ObjectData());
        payUC.pay(1);
        assertEquals(Arrays.asList(), calls);
        assertTrue(ShadowLog.getLogsForTag("KengSDK").stream().anyMatch(log -> log.msg.startsWith("UC支付代码不存在")));
        assertTrue(lastLog("KengSDK").startsWith("uc支付传入参数错误异常"));
        assertFalse(lastLog("UCGameSdk").startsWith("pay"));
    }
}
