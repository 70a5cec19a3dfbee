/*
 * Launches AppActivity under Robolectric and drains the main looper. Each test then checks the ad
 * views, the SDK init log, toasts and the calls made to the game script through
 * Cocos2dxJavascriptJavaBridge, read back as log counts. Tests that blank an AppConfig field
 * restore it in finally, because the fields are static. The one that breaks the init also runs
 * initSdk again, because the SDK keeps its init state across calls and every later load would
 * fail.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.MainLooper.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.wk.srqztg.vivo.R;

import org.cocos2dx.javascript.ads.Native_Interstitial_Activity;
import org.cocos2dx.javascript.ads.RewardVideoActivity;
import org.cocos2dx.javascript.ads.SplashActivity;
import org.cocos2dx.javascript.ads.VIVOAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void launch() {
        // setup runs create, start and resume, so the init and the splash load from onCreate have
        // been requested by the time this returns; idle runs what they posted.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
        idle();
    }

    @After
    public void close() {
        app.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheSplashOverHiddenInterstitial() {
        assertSame(activity, AppActivity._activity);
        ViewGroup splash = activity.findViewById(R.id.container_splash_ad_view);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_native_interstitial).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_mask_Interstitial).getVisibility());
    }

    @Test
    public void initSdkLogsSuccessAndFailureAndAdsFailUntilInitialised() {
        // The one success line comes from the init in onCreate.
        assertEquals(1, logged("SDKInit", "suceess"));
        String mediaId = AppConfig.Media_ID;
        try {
            AppConfig.Media_ID = "";
            // Init again with an empty media ID, so the SDK now counts as not initialised and
            // every load fails with NOT_INIT until the init is redone.
            VIVOAdManagerHolder.initSdk();
            assertEquals(1, logged("SDKInit", "failed: "));

            RewardVideoActivity.loadAd();
            idle();
            // A failed reward video shows a toast and tells the game script listener_Video_Error,
            // and never listener_Video_finish.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("激励视频广告"));
            assertEquals(1, logged(Cocos2dxJavascriptJavaBridge.TAG, "window.FMJava.listener_Video_Error();"));
            assertEquals(0, logged(Cocos2dxJavascriptJavaBridge.TAG, "listener_Video_finish"));
        } finally {
            AppConfig.Media_ID = mediaId;
            // Re-init with the restored ID, or the SDK would stay uninitialised for later tests.
            VIVOAdManagerHolder.initSdk();
        }
    }

    @Test
    public void emptyPositionIdsShowToasts() {
        String splashId = AppConfig.SPLASH_POS_ID;
        String interstitialId = AppConfig.NATIVE_INTERSTITIAL_POS_ID;
        try {
            AppConfig.SPLASH_POS_ID = "";
            SplashActivity.loadAd();
            idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("开屏广告"));

            AppConfig.NATIVE_INTERSTITIAL_POS_ID = "";
            Native_Interstitial_Activity.loadAd();
            idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("原生插屏广告"));
            assertEquals(View.GONE, activity.findViewById(R.id.activity_native_interstitial).getVisibility());
        } finally {
            AppConfig.SPLASH_POS_ID = splashId;
            AppConfig.NATIVE_INTERSTITIAL_POS_ID = interstitialId;
        }
    }

    @Test
    public void splashEndsOnSkipAndOnTimeOver() {
        ViewGroup splash = activity.findViewById(R.id.container_splash_ad_view);
        ((ViewGroup) splash.getChildAt(0)).getChildAt(0).performClick(); // Skip
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(0, splash.getChildCount());

        SplashActivity.loadAd();
        idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
        // SHOW_MS is the splash's display time: once the clock passes it, the splash ends on its
        // own, hiding and emptying the container just as Skip does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MS));
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void rewardVideoShowsAndRewardsTheGame() {
        RewardVideoActivity.loadAd();
        idle();
        assertEquals(1, logged("激励视频广告", "onAdShow"));
        assertEquals(1, logged(Cocos2dxJavascriptJavaBridge.TAG, "window.FMJava.listener_Video_finish();"));
    }

    @Test
    public void interstitialShowsReplacesAndCloses() {
        ViewGroup container = activity.findViewById(R.id.activity_native_interstitial);
        View mask = activity.findViewById(R.id.close_mask_Interstitial);
        Native_Interstitial_Activity.loadAd();
        idle();
        ViewGroup first = (ViewGroup) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());

        Native_Interstitial_Activity.loadAd();
        idle();
        // VivoNativeExpressView.destroy removes all its children, Close included, so no children
        // means the old view was destroyed and not just detached.
        assertEquals(0, first.getChildCount()); // destroyed
        assertEquals(1, container.getChildCount());
        ViewGroup second = (ViewGroup) container.getChildAt(0);
        assertNotSame(first, second);

        second.getChildAt(0).performClick(); // Close
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, mask.getVisibility());
    }
}
