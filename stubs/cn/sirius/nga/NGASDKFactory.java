// Stand-in for the ad SDK; it draws no ad.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdListener;

public class NGASDKFactory {

    /** How long a splash ad counts down before it closes. */
    private static final long WELCOME_MILLIS = 3000;

    private static final NGASDK sdk = new NGASDK() {

        private boolean inited;

        @Override
        public void init(Activity activity, Map<String, Object> args, InitCallback callback) {
            Object appId = args.get("appId");
            inited = appId != null && !appId.toString().isEmpty();
            if (inited) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is empty"));
            }
        }

        @Override
        public void loadAd(NGAProperties properties) {
            NGAdListener listener = properties.listener;
            if (!inited) {
                listener.onErrorAd(1001, "SDK is not initialized");
            } else if (TextUtils.isEmpty(properties.positionId)) {
                listener.onErrorAd(1002, "position id is empty");
            } else {
                // Request and ready are answered within loadAd, and a splash is shown at once. The
                // real SDK loads the ad over the network and reports later.
                listener.onRequestAd();
                Controller controller = new Controller(listener);
                listener.onReadyAd(controller);
                if (properties instanceof NGAWelcomeProperties) {
                    controller.showAd();
                    tick((NGAWelcomeListener) listener, WELCOME_MILLIS);
                }
            }
        }
    };

    public static NGASDK getNGASDK() {
        return sdk;
    }

    private static void tick(final NGAWelcomeListener listener, final long left) {
        if (left <= 0) {
            listener.onCloseAd();
            return;
        }
        listener.onTimeTickAd(left);
        new Handler(Looper.getMainLooper()).postDelayed(() -> tick(listener, left - 1000), 1000);
    }

    /** One loaded ad. */
    private static class Controller implements NGAInsertController, NGABannerController, NGAVideoController {

        private final NGAdListener listener;

        Controller(NGAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showAd() {
            listener.onShowAd();
            // A video is reported completed and closed inside this call, whereas the real SDK
            // first plays it.
            if (listener instanceof NGAVideoListener) {
                ((NGAVideoListener) listener).onCompletedAd();
                listener.onCloseAd();
            }
        }

        @Override
        public void closeAd() {
            listener.onCloseAd();
        }

        @Override
        public void cancelAd() {
        }
    }
}
