/*
 * Loads a vivo native express interstitial ad and shows it in a FrameLayout from the host
 * activity's layout, together with a separate close-mask view. loadAd switches to the UI thread,
 * looks up and hides the container again, destroys any previous ad view, then builds the request
 * and starts a load. When the listener's onAdReady fires, it stores the view and either branches
 * to handlerBidding (price above 0) or calls showAd, which attaches the view and makes container
 * and mask visible. onAdClose undoes that, and all state is static and shared, so every callback
 * depends on loadAd having run first.
 */
package org.cocos2dx.javascript.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.wk.srqztg.vivo.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class Native_Interstitial_Activity {
    /**
     * Prefixes every log line and the error toasts, so failures show up on screen under this
     * label.
     */
    private static final String TAG = "原生插屏广告";
    /**
     * Looked up again by initAdParams on every load; the listener and showAd dereference it
     * without a null check, so loadAd must have run before any of them.
     */
    private static FrameLayout container; // 广告展示区域
    private static VivoNativeExpressView nativeExpressView; // 注意需要调用重新调用destroy进行资源释放
    private static UnifiedVivoNativeExpressAd nativeExpressAd; // 注意需要调用destroy进行资源释放

    /**
     * Handed to the ad object when loadAd constructs it, so these callbacks arrive for whichever
     * ad was loaded most recently.
     */
    private static UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdClick(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdClose(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdClose................");
            // Closing clears the ad from the container and hides both the container and the mask,
            // returning the screen to the state initAdParams leaves it in.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            AppActivity._activity.findViewById(R.id.close_mask_Interstitial).setVisibility(View.GONE);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.i(TAG, "onAdFailed................");
            Toast.makeText(AppActivity._activity, TAG + error.toString(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onAdReady(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdReady................");
            // The parameter shadows the static field, hence the class-qualified name; storing it
            // lets showAd attach it and the next loadAd destroy it.
            Native_Interstitial_Activity.nativeExpressView = nativeExpressView;
            //竞价广告处理
            if (nativeExpressView != null && nativeExpressView.getPrice() > 0) {
                handlerBidding();
            } else {
                showAd();
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdShow................");
        }
    };
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.i(TAG, "onVideoError:" + error.getCode() + "  " + error.toString());
            Toast.makeText(AppActivity._activity, TAG + error.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
        }

        @Override
        public void onVideoPlay() {
// 视频开始播放
            Log.i(TAG, "onVideoPlay................");
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }
    };


    /**
     * Runs on each load, so the container reference is refreshed and any ad still on screen is
     * hidden before a new request starts.
     */
    protected static void initAdParams() {
        container = AppActivity._activity.findViewById(R.id.activity_native_interstitial);
        //将容器的可见性设置为不可见
        container.setVisibility(View.GONE);
        AppActivity._activity.findViewById(R.id.close_mask_Interstitial).setVisibility(View.GONE);
        // Registering a click listener makes the mask clickable, so taps on it are handled here,
        // where they are only logged, instead of reaching views behind it.
        AppActivity._activity.findViewById(R.id.close_mask_Interstitial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG,"被点击");
            }
        });

    }

    /**
     * 加载广告
     */
    public static void loadAd() {
        // Everything below touches views and creates the SDK ad object, so it is posted to the
        // activity's UI thread.
        AppActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdParams();

                // Releases the previous ad view before a new one replaces the static reference;
                // without this the old view would stay attached and never be destroyed.
                if (nativeExpressView != null) {
                    nativeExpressView.destroy();
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    AppActivity._activity.findViewById(R.id.close_mask_Interstitial).setVisibility(View.GONE);
                }

                String posId = AppConfig.NATIVE_INTERSTITIAL_POS_ID;
                AdParams params = new AdParams.Builder(posId)
                        .setVideoPolicy(1)
                        .build();
                // A fresh ad object is created for every load and kept in a static field.
                nativeExpressAd = new UnifiedVivoNativeExpressAd(AppActivity._activity, params, expressListener);
                nativeExpressAd.loadAd();
            }
        });

    }

    /**
     * Returns 0 whenever parsing fails, for example "12a" gives 0, and so does null, because
     * Integer.parseInt throws NumberFormatException for it.
     */
    private int parseInt(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return i;
    }

    /**
     * 展示广告
     */
    protected static void showAd() {
        // 成功加载展示
        if (nativeExpressView != null) {
            // 设置广告关联的视频缓存状态回调。
            nativeExpressView.setMediaListener(mediaListener);
            // Emptying the container first means only the newest ad is shown, and re-adding the
            // same view does not fail because it already has this container as its parent.
            container.removeAllViews();
            container.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //将容器的可见性设置为可见
            container.setVisibility(View.VISIBLE);
            // The mask is shown and hidden in step with the container throughout this class.
            AppActivity._activity.findViewById(R.id.close_mask_Interstitial).setVisibility(View.VISIBLE);
        }

    }

    private static void handlerBidding() {
    }

}
