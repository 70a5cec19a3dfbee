// Stand-in for the Cocos2d-x engine's JavaScript bridge (not rebuilt here): there is no
// JavaScript engine, so each script the game is sent is logged under one tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String value) {
        // Nothing is run. The engine's evalString is a native call that runs the script in its
        // JavaScript VM.
        Log.i(TAG, "evalString: " + value);
    }
}
