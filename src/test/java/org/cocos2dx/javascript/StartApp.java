/*
 * Builds the app against a local account-state server and prints every log line, as a manual run
 * rather than a check: nothing is asserted except the wait for the freeze page at the end. The
 * server treats "frozen-open-id" as frozen. The signed-in user's own open id is that id and no
 * parent is given, so it is also the effective id the check sends. Moving the clock 120 s brings
 * the first monitor tick, whose query gets a frozen answer. The run then waits up to 10 s for page
 * 1005. The server is stopped in finally, even when the wait fails.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.sdkplugin.monitor.AccountStateManager;
import com.vivo.sdkplugin.user.UserCache;
import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.unionsdk.ClientPageManager;
import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.server.AccountStateServer;

import org.cocos2dx.javascript.ads.Native_Interstitial_Activity;
import org.cocos2dx.javascript.ads.RewardVideoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app under Robolectric and prints its log (not one of the tests):
 * mvn -q test -Dtest=StartApp
 * The game script asks for a reward video and an interstitial; then an account that the
 * account service knows as frozen signs in, and the freeze check's interval passes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before launch, so the startup lines are printed too.
        ShadowLog.stream = System.out;
        AccountStateServer accountService = new AccountStateServer(0, "frozen-open-id");
        RequestUrls.ACCOUNT_STATE_URL = accountService.getUrl();
        try {
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            RewardVideoActivity.loadAd();
            Native_Interstitial_Activity.loadAd();
            // Runs the two ad loads that were just posted, so their lines print before the login.
            shadowOf(Looper.getMainLooper()).idle();

            String pkg = activity.getPackageName();
            Map<String, String> login = new HashMap<>();
            login.put("openId", "frozen-open-id");
            login.put("authToken", "start-token");
            login.put("userName", "player");
            UserCache.getInstance().onRemoteLogin(pkg, UserInfo.fromMap(login), null);
            AccountStateManager.getInstance().onLogin(pkg);
            // 120 s is the delay from login to the first tick, as the tick test in AccountTest
            // shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            MainLooper.idleUntil(() -> ClientPageManager.getInstance().hasPage(pkg, 1005));
        } finally {
            accountService.stop();
        }
    }
}
