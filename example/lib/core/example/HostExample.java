/*
 * Drives the ad and UC pay plugins through one Robolectric test in the order a game would, and
 * prints each callback the game receives instead of asserting anything. It first fills the shared
 * singletons that the plugins get their data through: the Utils context, the "ali" plan in
 * PublicizesHandler and two UC pay codes in PayHandler. It also registers the game's pay listener
 * with KengSDKEvents. Each step then builds a plugin with a Listener named after the step and
 * advances the main looper with idle, so delayed loads, countdowns and dialog events get to run.
 */
package lib.core.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import lib.core.libadali.ALiAd;
import lib.core.libadali.BannerSDK;
import lib.core.libadali.InitAd;
import lib.core.libadali.SDKVideo;
import lib.core.libadali.StartAliAd;
import lib.core.libpayuc.PayUC;
import zygame.config.PublicizesPlatformConfig;
import zygame.core.KengSDKEvents;
import zygame.data.ObjectData;
import zygame.handler.PayHandler;
import zygame.handler.PublicizesHandler;
import zygame.listeners.AdListener;
import zygame.listeners.PayListener;
import zygame.listeners.VideoAdListener;
import zygame.utils.Utils;

/** Plays the host framework's part: hands the plugins their data, starts each and prints what the game hears. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Sends Android log lines to standard output, so the logs from the plugins and the SDK
        // print among the callbacks.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setContext(activity);
        PublicizesPlatformConfig ali = new PublicizesPlatformConfig();
        ali.put("ALI_APPID", "1000001");
        ali.put("ALI_IKEY", "2000001");
        ali.put("ALI_B_ID", "2000002");
        ali.put("ALI_S_ID", "2000003");
        ali.put("ALI_V_ID", "2000004");
        PublicizesHandler.getInstance().plans.put("ali", ali);
        // Pay codes 1 and 2 go under "UC"; for id 2 this gives "120 gems" for "12.00".
        for (int id = 1; id <= 2; id++) {
            ObjectData code = new ObjectData();
            code.put("appName", "Example Game");
            code.put("productName", id * 60 + " gems");
            code.put("amount", id * 6 + ".00");
            PayHandler.getInstance().payCodes.putObjectPayCode("UC", id, code);
        }
        KengSDKEvents.setPayListener(new PayListener() {
            @Override
            public void onPostPay(boolean success, int id) {
                say("pay", "onPostPay(" + success + ", " + id + ")");
            }

            @Override
            public void onPostError(int code, String message) {
                say("pay", "onPostError(" + code + ", " + message + ")");
            }
        });

        step("ad SDK start-up");
        new InitAd().onActivitysInit(activity);
        say("host", "InitAd.isinitSDK = " + InitAd.isinitSDK);

        step("splash");
        new StartAliAd().onInit(new Listener("splash"));
        // Six seconds gets past the splash close. AdPluginsTest expects the load two seconds in,
        // and the SDK's countdown closes the splash three seconds after it shows.
        idle(6000);

        step("interstitial");
        ALiAd interstitial = new ALiAd();
        interstitial.onInit(new Listener("interstitial"));
        say("host", "interstitial isLoaded = " + interstitial.isLoaded());
        interstitial.onShow();
        interstitial.onDestroy();

        step("banner");
        BannerSDK banner = new BannerSDK();
        banner.onInit(new Listener("banner"));
        banner.onShow();
        banner.onClose();
        banner.onDestroy();

        step("rewarded video");
        SDKVideo video = new SDKVideo();
        video.onInit(new Listener("video"));
        // The video is only loaded a second after onInit, so isLoaded is read after this wait.
        idle(1000);
        say("host", "video isLoaded = " + video.isLoaded());
        video.onShow();
        // Twenty seconds is long enough for the reload that follows a shown video, as
        // AdPluginsTest checks.
        idle(20000);

        step("UC pay and exit, newer pay API");
        PayUC payUC = new PayUC();
        payUC.onInit(KengSDKEvents._getPayListener());
        // The UC SDK only starts a second after onInit; paying earlier orders nothing.
        idle(1000);
        // UCGameSdk answers unpaid unless setPaying(true) was called, so both orders come back to
        // the pay listener as failures.
        payUC.pay(1);
        payUC.pay(2);
        payUC.onExit();
        answerExitDialog(activity, DialogInterface.BUTTON_NEGATIVE);
        payUC.onExit();
        answerExitDialog(activity, DialogInterface.BUTTON_POSITIVE);
        payUC.onDestroy();

        step("UC pay and exit, older pay API (the game started again)");
        // A new activity is needed because the confirmed exit finished the previous one; Utils
        // must be pointed at it too.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setContext(activity);
        // The older plugin takes the activity and a pay callback in its constructor instead of
        // onInit. It has exit and destroy in place of onExit and onDestroy.
        com.dorletor.libpay.PayUC olderPayUC = new com.dorletor.libpay.PayUC(activity,
                (success, id) -> say("older pay", "onPostPay(" + success + ", " + id + ")"));
        idle(1000);
        olderPayUC.pay(1);
        olderPayUC.pay(2);
        olderPayUC.exit();
        answerExitDialog(activity, DialogInterface.BUTTON_NEGATIVE);
        olderPayUC.exit();
        answerExitDialog(activity, DialogInterface.BUTTON_POSITIVE);
        olderPayUC.destroy();
    }

    /**
     * Clicks the button on the newest dialog, which is the exit prompt opened just before. It then
     * runs due looper tasks so the exit event is handled before the outcome prints.
     */
    private static void answerExitDialog(Activity activity, int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
        say("host", button == DialogInterface.BUTTON_POSITIVE ? "exit confirmed; activity finishing: " + activity.isFinishing()
                : "exit cancelled; toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock on by millis and runs every task due in that span;
        // idle(0) runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void step(String title) {
        System.out.println("\n== " + title + " ==");
    }

    private static void say(String who, String what) {
        System.out.println(">> [" + who + "] " + what);
    }

    /** The game's ad listener: prints each callback. */
    private static class Listener implements AdListener, VideoAdListener {

        private final String name;

        Listener(String name) {
            this.name = name;
        }

        @Override
        public void onDataResuest() {
            say(name, "onDataResuest");
        }

        @Override
        public void onShow() {
            say(name, "onShow");
        }

        @Override
        public void onClose() {
            say(name, "onClose");
        }

        @Override
        public void onClick() {
            say(name, "onClick");
        }

        @Override
        public void onReward() {
            say(name, "onReward");
        }

        @Override
        public void onError(int code, String message) {
            say(name, "onError(" + code + ", " + message + ")");
        }
    }
}
