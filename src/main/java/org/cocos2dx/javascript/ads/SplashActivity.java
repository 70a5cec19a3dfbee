/*
 * Loads a portrait vivo splash ad and shows it inside a container view from the host activity's
 * layout. loadAd switches to the UI thread, destroys any earlier splash ad, rebuilds the
 * parameters and starts a new load. onAdReady logs the price, stores the ad view and container,
 * then calls showAd to attach the view. onAdSkip and onAdTimeOver both detach the view and hide
 * the container, while onAdFailed only logs and toasts, leaving the container as it was.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.wk.srqztg.vivo.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class SplashActivity {
    private final static String TAG = "开屏广告";
    private static AdParams adParams;
    /**
     * Non-null only from onAdReady until the ad is skipped or times out; it is the marker that an
     * ad is on screen.
     */
    private static View adView;
    /**
     * Assigned only in onAdReady, and adView is set in the same place, so the teardown paths that
     * check adView always find a container.
     */
    private static ViewGroup mContainerView;
    private static UnifiedVivoSplashAd splashAd;
    private static UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdClick() {
            // 可接收点击信息
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError error) {
            // 广告失败的回调信息
            Log.d(TAG, "onAdFailed: " + error.getMsg());
            Toast.makeText(AppActivity._activity, TAG + error.getMsg(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onAdReady(@NonNull View view) {
            // 广告加载成功回调，可以获取广告视图view
            Log.d(TAG, "onAdReady");
            // splashAd is assigned before its load starts, so it is non-null by the time this
            // ready callback reads its price.
            handlerBidding();//获取竞价信息
            adView = view;
            mContainerView = AppActivity._activity.findViewById(R.id.container_splash_ad_view);
            showAd();//展示广告
        }

        @Override
        public void onAdShow() {
            // 广告在视图中展示回调，可以在此开始统计展示时长
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdSkip() {
            // 开发者可接收广告关闭的回调。广告自动消失则不会回调。
            Log.d(TAG, "onAdSkip");
            // Nulling adView afterwards makes a second skip or time-over callback a no-op, so the
            // container is torn down only once.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
        }

        @Override
        public void onAdTimeOver() {
            // 广告物料展示时间倒计时结束，需要关闭页面。
            Log.d(TAG, "onAdTimeOver");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
        }
    };

    /**
     * 打印竞价广告的价格
     */
    private static void handlerBidding() {
        // The price is only logged; nothing else in this class uses it.
        Log.d(TAG, "handlerBidding:" + splashAd.getPrice());//正常价格

    }
    private boolean isForceMain = false;


    /**
     * 初始化竖版开屏广告参数
     */
    public static void initProtraitParams() {
        Log.d(TAG, "initProtraitParams");
        String codeId = AppConfig.SPLASH_POS_ID;
        AdParams.Builder builder = new AdParams.Builder(codeId);
        // 拉取广告的超时时间
        builder.setFetchTimeout(3000);
        BackUrlInfo info = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        builder.setBackUrlInfo(info);
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    /**
     * 加载广告
     */
    public static void loadAd() {

        AppActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "loadAd");
                // Releases the previous splash ad before the static reference is replaced.
                if (splashAd != null) {
                    splashAd.destroy();
                }
                initProtraitParams();
                splashAd = new UnifiedVivoSplashAd(AppActivity._activity, unifiedVivoSplashAdListener, adParams);
                splashAd.loadAd();
            }
        });

    }

    /**
     * 展示广告
     */
    protected static void showAd() {
        // 广告在指定的容器中展示，根据需求进行控制
        Log.d(TAG, "showAd");
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            // Emptying the container first ensures only the newest splash view is inside it.
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

}
