/*
 * Each test starts a local account-state server that reports FROZEN as frozen, points RequestUrls
 * at it, launches AppActivity under Robolectric and drains the main looper. The tests log a user
 * in through UserCache and AccountStateManager. They move the paused main-looper clock with
 * idleFor to make monitor ticks fall due, and use idleUntil for answers, which come back from the
 * server on another thread. Results are mostly read back as counts of log lines through logged, so
 * a count includes every matching line written earlier in the same test.
 */
package com.vivo.sdkplugin;

import static org.cocos2dx.javascript.MainLooper.idleUntil;
import static org.cocos2dx.javascript.MainLooper.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;

import com.vivo.sdkplugin.monitor.AccountMonitor;
import com.vivo.sdkplugin.monitor.AccountStateManager;
import com.vivo.sdkplugin.monitor.MonitorManager;
import com.vivo.sdkplugin.user.UserCache;
import com.vivo.sdkplugin.user.UserInfo;
import com.vivo.unionsdk.ClientPageManager;
import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.server.AccountStateServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String FROZEN = "frozen-open-id";
    private static final String STATE = "AccountStateManager";
    private AccountStateServer accountService;
    private ActivityController<AppActivity> app;
    private String pkg;

    @Before
    public void launch() throws Exception {
        // The second argument is the open id this server answers as frozen; any other id is
        // answered as free.
        accountService = new AccountStateServer(0, FROZEN);
        // Set before the activity is built, because onStart already queries the state as the game
        // comes to the foreground.
        RequestUrls.ACCOUNT_STATE_URL = accountService.getUrl();
        app = Robolectric.buildActivity(AppActivity.class).setup();
        pkg = app.get().getPackageName();
        // Runs what the launch posted, so each test starts with no pending task of its own making.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // stop sends the game to the background, which stops the account ticks, so a chain started
        // in one test stops with it.
        app.pause().stop().destroy();
        accountService.stop();
    }

    /**
     * Goes through UserInfo.fromMap like a stored login. A null parent leaves the key out, so
     * hasParentOpenId is false, and the token is "token-" plus the id, which the freeze test
     * checks in the posted params.
     */
    private static UserInfo user(String openId, String parentOpenId) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        if (parentOpenId != null) {
            map.put("parentOpenId", parentOpenId);
        }
        map.put("authToken", "token-" + openId);
        return UserInfo.fromMap(map);
    }

    /**
     * The two steps of a sign-in: cache the user for this package, then tell the state manager,
     * which starts the monitor ticks.
     */
    private void login(UserInfo user) {
        UserCache.getInstance().onRemoteLogin(pkg, user, null);
        AccountStateManager.getInstance().onLogin(pkg);
    }

    /**
     * One executeMonitor line is logged per tick, so this is the number of ticks so far.
     */
    private static long ticks() {
        return logged("MonitorHandler", "executeMonitor");
    }

    /**
     * Moves the looper's clock and runs every task due within it. No real time passes, so a server
     * answer is not waited for here.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loginCacheKeepsOnlyTheOwnPackage() {
        UserCache cache = UserCache.getInstance();
        UserInfo child = user("child", "parent");
        UserInfo parent = user("parent", null);
        cache.onRemoteLogin(pkg, child, parent);
        cache.onRemoteLogin("other.game", user("other", null), null);
        assertSame(child, cache.getUserInfoByPackage(pkg));
        assertSame(parent, cache.getUserInfoById("parent"));
        assertNull(cache.getUserInfoByPackage("other.game"));
        assertNull(cache.getUserInfoById("other"));

        // The second argument of onRemoteLogout is passed as 0 here, and only the effect on the
        // two lookups is checked.
        cache.onRemoteLogout(pkg, 0);
        assertNull(cache.getUserInfoByPackage(pkg));
        assertSame(child, cache.getUserInfoById("child"));
    }

    @Test
    public void userInfoRoundTripsThroughAMap() {
        Map<String, String> map = new HashMap<>();
        String[] keys = {"openId", "parentOpenId", "uuid", "userId", "authToken", "sk", "userName", "pwd",
                "nickName", "phoneNum", "email", "openToken", "loginTime"};
        for (String key : keys) {
            map.put(key, "secret-" + key);
        }
        // "true" because the boolean is written back as "true" or "false"; a value such as "yes"
        // would come back as "false" and break the equality.
        map.put("questions", "true");
        // visitor and loginTime are not BaseUserInfo keys; their round trip shows that UserInfo
        // carries them too.
        map.put("visitor", "1");
        UserInfo info = UserInfo.fromMap(map);
        assertEquals(map, info.toMap());
        // With a parent present, the effective id is the parent's while getSubOpenId stays the own
        // id; with no parent, as on the next lines, it is the own id.
        assertEquals("secret-parentOpenId", info.getEffectiveOpenId());
        assertEquals("secret-openId", info.getSubOpenId());
        assertEquals("own", user("own", null).getEffectiveOpenId());
        assertFalse(user("own", null).hasParentOpenId());
        assertFalse(info.toString().contains("secret-pwd"));
        assertFalse(info.toString().contains("secret-authToken"));
        // A map with no keys gives null, not a user with every field empty.
        assertNull(UserInfo.fromMap(new HashMap<>()));
    }

    @Test
    public void loginStartsTicksEveryIntervalAndACapStopsThem() throws Exception {
        login(user("free-id", null));
        idleFor(119);
        assertEquals(0, ticks());
        idleFor(1);
        assertEquals(1, ticks());
        idleUntil(() -> logged(STATE, "no need to freeze") == 1);
        idleFor(120);
        assertEquals(2, ticks());
        idleUntil(() -> logged(STATE, "no need to freeze") == 2);

        List<String> events = new ArrayList<>();
        MonitorManager.getInstance().startMonitor("capped", 1000, 2, events::add);
        idleFor(5);
        assertEquals(Arrays.asList("capped", "capped"), events);
    }

    @Test
    public void frozenAccountGetsOneFreezePage() throws Exception {
        // The parent is the frozen account, so the check must send the parent as openid and the
        // own id as subopenid.
        login(user("sub-id", FROZEN));
        AccountMonitor.getInstance().onMonitorEvent("MONITOR_ACCOUNT");
        // Page 1005 is recorded as open once the server has answered and the dialog is shown.
        idleUntil(() -> ClientPageManager.getInstance().hasPage(pkg, 1005));
        Map<String, String> posted = accountService.lastParams;
        assertEquals(pkg, posted.get("pkgName"));
        assertEquals("token-sub-id", posted.get("vivotoken"));
        assertEquals(FROZEN, posted.get("openid"));
        assertEquals("sub-id", posted.get("subopenid"));
        assertEquals(Build.MODEL, posted.get("model"));
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());

        // A second tick while the page is open logs "has freeze page", and no second dialog is
        // shown.
        AccountMonitor.getInstance().onMonitorEvent("MONITOR_ACCOUNT");
        idleUntil(() -> logged(STATE, "has freeze page") == 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        page.dismiss();
        // A zero-length idle runs the tasks already due, so whatever the dismissal posted has run
        // before the page is checked.
        idleFor(0);
        assertFalse(ClientPageManager.getInstance().hasPage(pkg, 1005));
    }

    @Test
    public void queryOpensNoPageForAFreeAccountDropsOverlapsAndRecoversFromFailure() throws Exception {
        login(user("free-id", null));
        AccountStateManager state = AccountStateManager.getInstance();
        state.requestAccountState(app.get(), pkg);
        state.requestAccountState(app.get(), pkg);
        assertEquals(1, logged(STATE, "is now querying!"));
        idleUntil(() -> logged(STATE, "no need to freeze") == 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Rewrites the path so the local server has no route for it and answers 404.
        RequestUrls.ACCOUNT_STATE_URL = accountService.getUrl().replace("state", "none");
        state.requestAccountState(app.get(), pkg);
        idleUntil(() -> logged("RequestHelper", "HTTP 404") == 1);
        RequestUrls.ACCOUNT_STATE_URL = accountService.getUrl();
        state.requestAccountState(app.get(), pkg);
        assertEquals(1, logged(STATE, "is now querying!"));
        idleUntil(() -> logged(STATE, "no need to freeze") == 2);
    }

    @Test
    public void backgroundStopsTicksAndForegroundQueriesAndRestartsThem() throws Exception {
        login(user("free-id", null));
        // 240 s in the background is two intervals, and no tick runs.
        app.pause().stop();
        idleFor(240);
        assertEquals(0, ticks());

        app.restart().resume();
        // Coming back queries at once, before any tick.
        assertEquals(1, logged(STATE, "requestState, PKG"));
        idleUntil(() -> logged(STATE, "no need to freeze") == 1);
        idleFor(120);
        assertEquals(1, ticks());
        idleUntil(() -> logged(STATE, "no need to freeze") == 2);

        app.pause().stop();
        // A page recorded while the game is away makes the foreground check log "has freeze page".
        // It is removed right after, so it does not outlive this check.
        ClientPageManager.getInstance().addPage(pkg, 1005);
        app.restart().resume();
        ClientPageManager.getInstance().removePage(pkg, 1005);
        assertEquals(1, logged("UnionAccountMonitor", "has freeze page"));
        assertEquals(2, logged(STATE, "requestState, PKG"));
    }
}
