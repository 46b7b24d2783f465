/*
 * Tests the newer UC pay plugin, which gets the game's pay listener through onInit, against the
 * UCGameSdk here. Before each test it registers pay codes 1 ("6.00") and 2 ("12.00"), sets a
 * KengSDKEvents pay listener that records into calls, and starts the plugin. After each test it
 * destroys the plugin and clears the SDK's paying flag and KengSDK's test-pay flag, both of which
 * are process-wide. Most tests idle a second first because the SDK only starts after that.
 */
package lib.core.libpayuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;
import zygame.core.KengSDK;
import zygame.core.KengSDKEvents;
import zygame.data.ObjectData;
import zygame.handler.PayHandler;
import zygame.listeners.PayListener;
import zygame.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class PayUCTest {

    private Activity activity;
    /**
     * Each test gets a fresh plugin, because JUnit creates a new instance of the class for each
     * test method.
     */
    private final PayUC payUC = new PayUC();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startPlugin() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setContext(activity);
        payCode(1, "6.00");
        payCode(2, "12.00");
        KengSDKEvents.setPayListener(new PayListener() {
            @Override
            public void onPostPay(boolean success, int id) {
                calls.add("pay " + success + " " + id);
            }

            @Override
            public void onPostError(int code, String message) {
                calls.add("error " + code);
            }
        });
        payUC.onInit(KengSDKEvents._getPayListener());
    }

    @After
    public void stopPlugin() {
        payUC.onDestroy();
        UCGameSdk.defaultSdk().setPaying(false);
        KengSDK.getInstance().setTestPay(false);
    }

    @Test
    public void startsAfterASecondWithTheManifestGameIdAndAnUnpaidOrderFails() {
        idle(1000);
        // ParamInfo's toString here produces this text in the init log, so the plugin must have
        // sent game id 123456 in portrait.
        assertTrue(lastLog("UCGameSdk").contains("gameId=123456, orientation=PORTRAIT"));
        payUC.pay(1);
        assertTrue(lastLog("UCGameSdk").contains("order_amount=6.00"));
        // An unpaid order reaches the listener twice: first a false result, then error 404.
        assertEquals(Arrays.asList("pay false 1", "error 404"), calls);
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
    public void testPayOrdersOneCent() {
        idle(1000);
        // With KengSDK's test pay on, the order goes out at 0.01 whatever the pay code's amount
        // is.
        KengSDK.getInstance().setTestPay(true);
        payUC.pay(1);
        assertTrue(lastLog("UCGameSdk").contains("order_amount=0.01"));
    }

    @Test
    public void exitDialogCancelKeepsPlayingAndConfirmClosesTheGame() {
        idle(1000);
        payUC.onExit();
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        payUC.onExit();
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterDestroyEventsNoLongerReachThePlugin() {
        idle(1000);
        payUC.onDestroy();
        payUC.pay(1);
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void payBeforeTheSdkIsUpOrWithoutAnAmountOrdersNothing() {
        payUC.pay(1);
        idle(1000);
        // A null amount must make the plugin log a parameter error. The UCGameSdk log must also
        // hold no pay line at all, including from the call made before start-up.
        payCode(1, null);
        payUC.pay(1);
        assertEquals(Arrays.asList(), calls);
        assertTrue(lastLog("KengSDK").startsWith("uc支付传入参数错误异常"));
        assertFalse(ShadowLog.getLogsForTag("UCGameSdk").stream().anyMatch(log -> log.msg.startsWith("pay")));
    }

    private static void payCode(int id, String amount) {
        ObjectData code = new ObjectData();
        code.put("appName", "Game");
        code.put("productName", "Gems " + id);
        code.put("amount", amount);
        PayHandler.getInstance().payCodes.putObjectPayCode("UC", id, code);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the newest message logged under tag. It throws when the tag has no log yet, so call
     * it only after the expected line.
     */
    public static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Public so the older plugin's test can reuse it. Clicks a button of the newest dialog, which
     * is the SDK's exit prompt, then runs the tasks due on the main looper, so anything the exit
     * event schedules there happens before the asserts.
     */
    public static void answerExitDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }
}
