/*
 * The order in onCreate matters. The layout is set before the splash loads, because the splash
 * fills a view from that layout. _activity is set before the ad init and the loads, so the ad
 * holders find this instance. onStart and onStop report the game to the account monitor as
 * foreground and background; in the tests, background stops the account ticks, and foreground runs
 * a state query and restarts them.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.vivo.sdkplugin.monitor.AccountMonitor;
import com.vivo.sdkplugin.user.UserCache;
import com.vivo.unionsdk.lifecycle.ActivityTracker;
import com.wk.srqztg.vivo.R;

import org.cocos2dx.javascript.ads.SplashActivity;
import org.cocos2dx.javascript.ads.VIVOAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The ad holders reach it through _activity; it starts the ad SDK and the
 * splash, and hands the app's lifecycle to the account monitor.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and overwritten by every onCreate, so it points at the latest instance; nothing
        // here clears it.
        _activity = this;
        setContentView(R.layout.activity_app);
        VIVOAdManagerHolder.initSdk();
        SplashActivity.loadAd();
        UserCache.getInstance().init(this);
        AccountMonitor.getInstance().init(this, getPackageName());
        // The tracker is one per process: registered again it would count each start twice.
        getApplication().unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen as well as on first start; in the tests it skips the
        // query while the freeze page is open.
        AccountMonitor.getInstance().onGameForeground(getPackageName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        AccountMonitor.getInstance().onGameBackground(getPackageName());
    }
}
