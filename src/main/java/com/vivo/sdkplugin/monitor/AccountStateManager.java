/*
 * Queries whether the logged-in account of a game package is frozen, keeping at most one request
 * in flight. When the server reports the account frozen and the game is in the foreground, it
 * opens client page 1005 over the top activity. onLogin reads the enable flag and the polling
 * interval from ConfigManager and starts AccountMonitor. AccountMonitor then calls
 * requestAccountState on foreground and on each tick. The three fields are shared state that both
 * classes read.
 */
package com.vivo.sdkplugin.monitor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.ClientPageManager;
import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.cmd.HookUtil;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.lifecycle.ActivityTracker;
import com.vivo.unionsdk.lifecycle.AppStateManager;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedEntity;
import com.vivo.unionsdk.net.RequestHelper;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;
import com.vivo.sdkplugin.user.UserCache;
import com.vivo.sdkplugin.user.UserInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 账号冻结状态查询，同一时刻只有一个请求
 */
public class AccountStateManager {

    /**
     * Set only by onLogin from the "frozenFlag" config value and cleared by reset; while false,
     * AccountMonitor skips every query.
     */
    private boolean frozenCheckEnabled = false;
    /**
     * True from the moment a request is sent until either callback runs; reset also clears it.
     */
    private boolean querying = false;
    /**
     * Stays -1 until onLogin parses a valid interval; reset leaves it unchanged.
     */
    private long frozenIntervalMs = -1;

    private static class InstanceHolder {
        private static final AccountStateManager instance = new AccountStateManager();
    }

    public long getFrozenIntervalMs() {
        return frozenIntervalMs;
    }

    public boolean isFrozenCheckEnabled() {
        return frozenCheckEnabled;
    }

    public void reset() {
        frozenCheckEnabled = false;
        querying = false;
    }

    public static AccountStateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A result that is not frozen is only logged. A frozen result opens page 1005 only when that
     * page is not already open for the package and the app is in the foreground, so repeated
     * frozen results do not stack pages.
     */
    private void handleFreezeState(String pkgName, boolean frozen) {
        do {
            if (!frozen) {
                LOG.d("AccountStateManager", "onGetAccountFreezeState, no need to freeze");
            } else {
                LOG.d("AccountStateManager", "onAccountFreeze, need show dialog!");
                if (ClientPageManager.getInstance().hasPage(pkgName, 1005)) {
                    LOG.d("AccountStateManager", "onAccountFreeze, has freeze page");
                } else {
                    if (!AppStateManager.getInstance().isForeground()) {
                        LOG.i("AccountStateManager", "onAccountFreeze, is backGround");
                    } else {
                        // Activity work must run on the UI thread. The top activity is fetched
                        // when the task runs, and a null or finishing activity makes the task do
                        // nothing.
                        ThreadUtils.runOnUiThread(new SafetyTask() {
                            @Override
                            public void doTask() {
                                Activity activity = ActivityTracker.getInstance().getTopActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    Activity cliActivity = new HookUtil().hookActivity(activity, pkgName);
                                    JumpUtils.jumpToForceClient(cliActivity, 1005, pkgName, null);
                                }
                            }
                        });
                    }
                }
            }
        } while (false);
    }

    /**
     * Needs a non-empty package with a cached user. It sends the user's token and ids plus device
     * parameters and hands the parsed result to handleFreezeState.
     */
    public void requestAccountState(Context context, String pkgName) {
        do {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            // A call made while a request is pending is dropped, not queued.
            if (querying) {
                LOG.d("AccountStateManager", "requestState, pkg=" + pkgName + ", is now querying!");
                return;
            }
            LOG.d("AccountStateManager", "requestState, PKG " + pkgName);
            HashMap<String, String> params = new HashMap<>();
            UserInfo userInfo = UserCache.getInstance().getUserInfoByPackage(pkgName);
            if (userInfo == null) {
                LOG.d("AccountStateManager", "requestState, user info is null, pkg =" + pkgName);
                return;
            }
            // Set only after the user check, so the early returns above never leave the flag stuck
            // true.
            querying = true;
            params.put("pkgName", pkgName);
            params.put("vivotoken", userInfo.getVivoToken());
            // Uses the parent open id when one exists, otherwise the user's own open id.
            params.put("openid", userInfo.getEffectiveOpenId());
            params.put("subopenid", userInfo.getSubOpenId());
            UrlHelpers.appendDeviceParams(context, params);

            RequestHelper.request(RequestUrls.ACCOUNT_STATE_URL, params, new DataLoadListener() {
                @Override
                public void onDataLoadSucceeded(ParsedEntity dataRsp) {
                    querying = false;
                    LOG.d("AccountStateManager", "requestState, success, pkg =" + pkgName);
                    // The parser below maps a frozen account to result code 1, so any other code
                    // counts as not frozen.
                    handleFreezeState(pkgName, dataRsp.getResultCode() == 1);
                }

                @Override
                public void onDataLoadFailed(DataLoadError error) {
                    // Clearing the flag on failure lets the next foreground or tick event try
                    // again.
                    querying = false;
                }
            }, new DataParser() {
                @Override
                protected ParsedEntity parseData(JSONObject json) {
                    ParsedEntity queryRsp = new ParsedEntity();
                    do {
                        if (json == null) {
                            return queryRsp;
                        }
                        JSONObject data = JsonParser.getJSONObject(json, "data");
                        if (data != null) {
                            queryRsp.setResultCode(JsonParser.getBoolean(data, "frozen") ? 1 : 0);
                        }
                        return queryRsp;
                    } while (false);
                }
            });
        } while (false);
    }

    public void onLogin(String pkgName) {
        do {
            // Only the exact string "true" enables checks; any other value, including the "false"
            // default, disables them for this login.
            this.frozenCheckEnabled = TextUtils.equals(ConfigManager.getInstance().getString("frozenFlag", "false"), "true");
            if (!frozenCheckEnabled) {
                LOG.d("AccountStateManager", "onLogin, do not need query");
                return;
            }
            // The value is read as seconds: "120" gives 120 * 1000 = 120000 ms. An empty value
            // keeps the previous interval, which is -1 at first, so startMonitor returns without
            // scheduling anything.
            String interval = ConfigManager.getInstance().getString("frozenInterval", "120"); //以秒为单位
            if (!TextUtils.isEmpty(interval)) {
                try {
                    this.frozenIntervalMs = Long.parseLong(interval) * 1000;
                } catch (Exception e) {
                    // 配置无法解析时保留原有间隔
                }
            }
            LOG.d("AccountStateManager", "onLogin, interval=" + frozenIntervalMs);
            AccountMonitor.getInstance().startMonitor(frozenIntervalMs);
        } while (false);
    }
}
