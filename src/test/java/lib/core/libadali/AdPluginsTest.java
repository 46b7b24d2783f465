/*
 * Tests the Ali ad plugins against the NGASDKFactory SDK here, using the paused main looper's
 * clock for every delay. Before each test the "ali" plan gets all five ids, and InitAd runs after
 * its static isinitSDK flag is reset, since that flag would otherwise carry over from an earlier
 * test. One Recorder collects every listener callback as a word. Each expect therefore checks the
 * whole ordered list so far, not only what came since the last check.
 */
package lib.core.libadali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.sirius.nga.properties.NGAVideoListener;

import zygame.config.PublicizesPlatformConfig;
import zygame.handler.PublicizesHandler;
import zygame.listeners.AdListener;
import zygame.listeners.VideoAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdPluginsTest {

    private Activity activity;
    private PublicizesPlatformConfig config;
    private final Recorder recorder = new Recorder();

    @Before
    public void startSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config = new PublicizesPlatformConfig();
        config.put("ALI_APPID", "app1");
        config.put("ALI_IKEY", "insert1");
        config.put("ALI_B_ID", "banner1");
        config.put("ALI_S_ID", "splash1");
        config.put("ALI_V_ID", "video1");
        PublicizesHandler.getInstance().plans.put("ali", config);
        InitAd.isinitSDK = false;
        new InitAd().onActivitysInit(activity);
    }

    @Test
    public void initStartsTheSdkFromTheAliConfig() {
        assertTrue(InitAd.isinitSDK);
    }

    @Test
    public void splashLoadsAfterTwoSecondsAndClosesAfterItsCountdown() {
        new StartAliAd().onInit(recorder);
        // Nothing has happened at 1.9 s; request and show arrive at 2 s. The SDK then counts three
        // one-second ticks and closes at 5 s, well before the 7 s reached here.
        idle(1900);
        recorder.expect();
        idle(100);
        recorder.expect("request", "show");
        idle(5000);
        recorder.expect("request", "show", "close");
    }

    @Test
    public void interstitialLoadsShowsAndClosesOnDestroy() {
        ALiAd ad = new ALiAd();
        ad.onInit(recorder);
        assertTrue(ad.isLoaded());
        ad.onShow();
        ad.onDestroy();
        assertFalse(ad.isLoaded());
        recorder.expect("request", "request", "show", "close");
    }

    @Test
    public void bannerShowsAndHidesInItsBottomContainerAndASecondInitReplacesIt() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        BannerSDK banner = new BannerSDK();
        banner.onInit(recorder);
        // The container is read as the content view's last child, so it must be the view that
        // onInit added most recently.
        View container = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(banner.isLoaded());
        banner.onShow();
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.onClose();
        assertEquals(View.GONE, container.getVisibility());
        // Hiding with onClose adds no close callback; in this test only onDestroy does.
        recorder.expect("request", "show");

        int children = content.getChildCount();
        // A second onInit must replace the container, not add one: the child count stays the same
        // and the last child is different.
        banner.onInit(recorder);
        assertEquals(children, content.getChildCount());
        assertNotSame(container, content.getChildAt(children - 1));
        banner.onDestroy();
        assertFalse(banner.isLoaded());
        recorder.expect("request", "show", "request", "close");
    }

    @Test
    public void videoLoadsAfterASecondShowsOnceWithARewardAndReloadsAfterTwentySeconds() {
        SDKVideo video = new SDKVideo();
        video.onInit(recorder);
        assertFalse(video.isLoaded());
        idle(1000);
        assertTrue(video.isLoaded());
        video.onShow();
        // Showing consumes the loaded video, so the second onShow adds nothing. The SDK here
        // reports completion right inside showAd, which gives show and then reward. The reload
        // twenty seconds later shows only in the load log.
        assertFalse(video.isLoaded());
        video.onShow();
        recorder.expect("show", "reward");
        assertEquals(1, loadsLogged());
        idle(20000);
        assertEquals(2, loadsLogged());
        assertTrue(video.isLoaded());
    }

    @Test
    public void aVideoClosedBeforeItsEndGivesNoReward() throws Exception {
        SDKVideo video = new SDKVideo();
        video.onInit(recorder);
        idle(1000);
        // Reads the plugin's private NGAVideoListener field by reflection. This sends show and
        // close without the completion event that the SDK here always sends between them.
        Field listener = SDKVideo.class.getDeclaredField("listener");
        listener.setAccessible(true);
        NGAVideoListener sdk = (NGAVideoListener) listener.get(video);
        sdk.onShowAd();
        sdk.onCloseAd();
        recorder.expect("show");
    }

    @Test
    public void withoutAnAliConfigThePluginsDoNothing() {
        // Clears both the plan and the static flag so InitAd finds no config. Every plugin must
        // then stay silent, even after three seconds of delayed loads.
        PublicizesHandler.getInstance().plans.remove("ali");
        InitAd.isinitSDK = false;
        new InitAd().onActivitysInit(activity);
        assertFalse(InitAd.isinitSDK);
        ALiAd ad = new ALiAd();
        ad.onInit(recorder);
        new StartAliAd().onInit(recorder);
        new BannerSDK().onInit(recorder);
        new SDKVideo().onInit(recorder);
        idle(3000);
        assertFalse(ad.isLoaded());
        recorder.expect();
    }

    @Test
    public void withoutAnAppIdTheSdkFailsAndTheSplashOnlyCloses() {
        // Without an appId the SDK here fails init, and the splash then only reports a close
        // within two seconds.
        config.remove("ALI_APPID");
        new InitAd().onActivitysInit(activity);
        assertFalse(InitAd.isinitSDK);
        new StartAliAd().onInit(recorder);
        idle(2000);
        recorder.expect("close");
    }

    @Test
    public void anEmptyPositionIdReachesTheListenersAsError404() {
        // The SDK here answers an empty position id with error 1002, and the plugins must report
        // it as 404. Only the interstitial follows the error with a close.
        config.put("ALI_IKEY", "");
        config.put("ALI_B_ID", "");
        config.put("ALI_V_ID", "");
        new ALiAd().onInit(recorder);
        recorder.expect("error 404", "close");
        new BannerSDK().onInit(recorder);
        new SDKVideo().onInit(recorder);
        idle(1000);
        recorder.expect("error 404", "close", "error 404", "error 404");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long loadsLogged() {
        // Counts KengSDK log lines that start with the video-loaded message, since no Recorder
        // callback marks a load.
        return ShadowLog.getLogsForTag("KengSDK").stream().filter(log -> log.msg.startsWith("阿里视频广告加载完成")).count();
    }

    /** The game's ad listeners: each callback as a word. */
    private static class Recorder implements AdListener, VideoAdListener {

        /**
         * Holds every callback from all plugins in a test, in arrival order; it is never cleared
         * within a test.
         */
        private final List<String> calls = new ArrayList<>();

        void expect(String... expected) {
            assertEquals(Arrays.asList(expected), calls);
        }

        @Override
        public void onDataResuest() {
            calls.add("request");
        }

        @Override
        public void onShow() {
            calls.add("show");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }

        @Override
        public void onClick() {
            calls.add("click");
        }

        @Override
        public void onReward() {
            calls.add("reward");
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code);
        }
    }
}
