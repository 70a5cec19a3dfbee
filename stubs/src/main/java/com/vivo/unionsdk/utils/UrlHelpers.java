// Replacement for the account SDK's request helper: the device's params of each request.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class UrlHelpers {

    public static void appendDeviceParams(Context context, Map<String, String> params) {
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("androidVer", Build.VERSION.RELEASE);
        params.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        params.put("appPkg", context.getPackageName());
    }
}
