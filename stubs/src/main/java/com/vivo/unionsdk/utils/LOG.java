// Replacement for the account SDK's logger: writes to android.util.Log.
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LOG {
    /**
     * Debug builds may print secrets (see UserInfo.toString); off here.
     */
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
