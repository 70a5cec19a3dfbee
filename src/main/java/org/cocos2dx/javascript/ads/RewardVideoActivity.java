/*
 * Loads a vivo rewarded video ad, shows it as soon as it is ready, and reports the outcome to the
 * Cocos JavaScript side. loadAd switches to the UI thread, rebuilds the request parameters, sets
 * isLoadAndShow, creates the ad with both listeners and starts the load. onAdReady then calls
 * showAd once and clears the flag. A verified reward calls window.FMJava.listener_Video_finish,
 * while a load failure or a video error calls listener_Video_Error; both calls are posted through
 * runOnGLThread so that they run on the Cocos thread.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity {
    private static final String TAG = "激励视频广告";
    /**
     * Rebuilt by initAdParams on every loadAd call.
     */
    private static AdParams adParams;
    private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "onAdFailed: " + error.toString());
            // The toast uses the short message from getMsg, while the log line above prints the
            // full error.
            Toast.makeText(AppActivity._activity, TAG + error.getMsg(), Toast.LENGTH_LONG).show();
            // 在cocos线程运行回调函数
            AppActivity._activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // 在原生中调用js方法
                    Cocos2dxJavascriptJavaBridge.evalString("window.FMJava.listener_Video_Error();");
                }
            });
        }

        @Override
        public void onAdReady() {
            // The flag ties one automatic show to one loadAd call, so a later ready callback with
            // no new loadAd does not show the ad again.
            if (RewardVideoActivity.isLoadAndShow) {
                showAd();
                isLoadAndShow = false;
            }
            Log.e(TAG, "onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onRewardVerify() {
            // This is the only path that reports success to the game; onAdClose sends nothing to
            // JavaScript, so closing early without verification yields no callback.
            Log.e(TAG, "onRewardVerify");
            // 在cocos线程运行回调函数
            AppActivity._activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // 在原生中调用js方法
                    Cocos2dxJavascriptJavaBridge.evalString("window.FMJava.listener_Video_finish();");
                }
            });
        }
    };
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoCached() {
            Log.e(TAG, "onVideoCached");
        }

        @Override
        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion");
        }

        // Playback errors report the same JavaScript error as load failures, so the game cannot
        // tell the two apart.
        @Override
        public void onVideoError(VivoAdError error) {
            Log.e(TAG, "onVideoError: " + error.toString());
            Toast.makeText(AppActivity._activity, TAG + error.toString(), Toast.LENGTH_LONG).show();
            // 在cocos线程运行回调函数
            AppActivity._activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // 在原生中调用js方法
                    Cocos2dxJavascriptJavaBridge.evalString("window.FMJava.listener_Video_Error();");
                }
            });
        }

        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.e(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }
    };
    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Set to true by loadAd on the UI thread and cleared by onAdReady right after the ad is shown.
     */
    private static boolean isLoadAndShow = false;

    public static void initAdParams() {
        String codeId = AppConfig.REWARD_VIDEO_POS_ID;
        AdParams.Builder builder = new AdParams.Builder(codeId);
        //若使用OpenApp，请根据实际情况，使用以下方式填充数据
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();
        Log.e(TAG, "============================>>>         initAdParams  成功    =====");
    }

    public static void loadAd() {

        AppActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdParams();
                //加载完成后在onAdReady中自动展示
                isLoadAndShow = true;
                // A new ad object replaces the previous one on each load; the listeners are the
                // same static instances every time.
                vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(AppActivity._activity, adParams, rewardVideoAdListener);
                //设置监听对象，可在监听方法中获得视频的加载状态
                vivoRewardVideoAd.setMediaListener(mediaListener);
                vivoRewardVideoAd.loadAd();
            }
        });

    }

    protected static void showAd() {

        // Guards against showAd being called before any load has created an ad.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(AppActivity._activity);
        }
    }
}
