// Stand-in for the zygame host framework.
package zygame.interfaces;

import android.content.Intent;

/** The activity's life-cycle steps that the host forwards to a plugin. */
public interface ActivityLifeCycle {

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
