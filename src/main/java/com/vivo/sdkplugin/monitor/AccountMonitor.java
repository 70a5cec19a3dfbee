/*
 * Runs periodic account freeze checks for one game package, but only while the app is in the
 * foreground. init stores the context and package and resets AccountStateManager. startMonitor
 * registers this object with MonitorManager under the task name MONITOR_ACCOUNT. On each
 * onMonitorEvent tick it asks AccountStateManager to query the account state. onGameForeground
 * makes one immediate query and restarts the periodic monitor with the configured interval, and
 * onGameBackground stops the monitor.
 */
package com.vivo.sdkplugin.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.ClientPageManager;
import com.vivo.unionsdk.lifecycle.AppStateManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.sdkplugin.user.UserCache;
import com.vivo.sdkplugin.user.UserInfo;

public class AccountMonitor implements MonitorListener {

    /**
     * Both fields are set only by init; until then pkgName is null, so startMonitor and
     * onMonitorEvent return early.
     */
    private Context context;
    private String pkgName;

    /**
     * The holder class creates the singleton on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final AccountMonitor instance = new AccountMonitor();
    }

    public static AccountMonitor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Must run before monitoring, because it supplies the context later passed to
     * requestAccountState. Its reset also turns freeze checks off until
     * AccountStateManager.onLogin enables them again.
     */
    public void init(Context cxt, String pkg) {
        this.context = cxt;
        this.pkgName = pkg;
        AccountStateManager.getInstance().reset();
    }

    public void startMonitor(Long time) {
        do {
            // A non-positive interval schedules nothing; this covers the initial -1 interval that
            // AccountStateManager keeps when no config value was parsed.
            if (TextUtils.isEmpty(pkgName) || time <= 0) {
                return;
            }
            // A game in the background never starts polling; onGameForeground starts it again when
            // the game returns.
            if (!AppStateManager.getInstance().isForeground()) {
                LOG.d("UnionAccountMonitor", "startMonitor, current client is background!");
                return;
            }
            LOG.d("UnionAccountMonitor", "startMonitor, pkg=" + this.pkgName);
            MonitorManager.getInstance().startMonitor("MONITOR_ACCOUNT", time, 0, this);
        } while (false);
    }

    public void stopMonitor() {
        LOG.d("UnionAccountMonitor", "stopMonitor");
        MonitorManager.getInstance().stopMonitor("MONITOR_ACCOUNT");
    }

    @Override
    public void onMonitorEvent(String taskName) {
        // Every condition is checked again on each tick, because login, foreground state and the
        // enabled flag can change between ticks.
        do {
            if (TextUtils.isEmpty(pkgName)) {
                LOG.d("UnionAccountMonitor", "onMonitorEvent, pkg error!");
                return;
            }
            UserInfo user = UserCache.getInstance().getUserInfoByPackage(pkgName);
            if (user == null) {
                LOG.d("UnionAccountMonitor", "onMonitorEvent, pkgName=" + pkgName + " not login!");
                return;
            }
            if (!AppStateManager.getInstance().isForeground()) {
                LOG.d("UnionAccountMonitor", "onMonitorEvent, pkgName=" + pkgName + " is background, return");
                return;
            }
            if (!AccountStateManager.getInstance().isFrozenCheckEnabled()) {
                LOG.d("UnionAccountMonitor", "onMonitorEvent, PKG=" + pkgName + " no need to query!");
                return;
            }
            LOG.i("UnionAccountMonitor", "onMonitorEvent, pkg=" + pkgName + " start request account safe net api!");
            AccountStateManager.getInstance().requestAccountState(context, pkgName);
        } while (false);
    }

    /**
     * Tests the pkgName argument, not the field. It stops the monitor only when AppStateManager no
     * longer reports the app as foreground.
     */
    public void onGameBackground(String pkgName) {
        do {
            if (AppStateManager.getInstance().isForeground()) {
                LOG.i("UnionAccountMonitor", "onGameBackground, not real backGround");
                return;
            }
            if (!TextUtils.isEmpty(pkgName)) {
                stopMonitor();
            }
        } while (false);
    }

    public void onGameForeground(String pkgName) {
        do {
            if (TextUtils.isEmpty(pkgName)) {
                LOG.d("UnionAccountMonitor", "onGameForeground, pkg error!");
                return;
            }
            UserInfo user = UserCache.getInstance().getUserInfoByPackage(pkgName);
            if (user == null) {
                LOG.d("UnionAccountMonitor", "onGameForeground, no login user");
                return;
            }
            // If the client page with id 1005 is already open for this package, it neither queries
            // nor restarts the monitor.
            if (ClientPageManager.getInstance().hasPage(pkgName, 1005)) {
                LOG.d("UnionAccountMonitor", "onGameForeground, has freeze page");
                return;
            }
            if (!AccountStateManager.getInstance().isFrozenCheckEnabled()) {
                LOG.d("UnionAccountMonitor", "onGameForeground,no need to query, return!");
                return;
            }
            // Queries at once instead of waiting a full interval for the first tick, then
            // reschedules with the interval that onLogin parsed.
            AccountStateManager.getInstance().requestAccountState(context, pkgName);
            startMonitor(AccountStateManager.getInstance().getFrozenIntervalMs());
        } while (false);
    }
}
