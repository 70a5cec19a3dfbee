/*
 * Initializes the vivo ad SDK with the app's media ID and a custom controller that answers its
 * privacy questions, then logs how long the call took. The init result arrives through
 * VInitCallback and is only logged, so a failure does not stop later ad loads from being
 * attempted. The timing brackets only the init call itself, which can return before either
 * callback fires.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class VIVOAdManagerHolder {



    public static void initSdk() {
        long start = System.currentTimeMillis();
        Log.d("SDKInit", "start:" + start);
        // Debug mode is turned off in the SDK configuration built here.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(AppConfig.Media_ID)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        // Returning null means the app supplies no location of its own.
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        // Returning null means the app supplies no IMEI of its own.
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }
                }).build();
        // The application context is passed rather than the activity, although
        // AppActivity._activity must already be set to reach it.
        VivoAdManager.getInstance().init(AppActivity._activity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError error) {
                Log.e("SDKInit", "failed: " + error.toString());
            }
        });
        // The elapsed time covers the synchronous part of init only, for example start 1000 and
        // end 1040 logs total=40.
        long end = System.currentTimeMillis();
        Log.d("SDKInit", "end:" + end + ", total=" + (end - start));
    }


}
