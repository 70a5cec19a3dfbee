// Stand-in for the Cocos2d-x engine's activity (not rebuilt here): there is no GL view or thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    /**
     * There is no GL thread: the task runs on the main looper.
     */
    public void runOnGLThread(Runnable runnable) {
        // The engine's own runOnGLThread queues the task on its GL view's render thread, so here
        // the task runs on the UI thread instead.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
