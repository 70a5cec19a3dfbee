// Stand-in for the account SDK's activity hook (not rebuilt here): its pages open on the game's
// own activity, so the activity is handed back as it is.
package com.vivo.unionsdk.cmd;

import android.app.Activity;

public class HookUtil {

    public Activity hookActivity(Activity activity, String pkgName) {
        return activity;
    }
}
