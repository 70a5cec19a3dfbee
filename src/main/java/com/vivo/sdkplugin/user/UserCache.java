/*
 * Caches logged-in users per game package in two maps: the package maps to a sub open id, and that
 * id maps to the UserInfo. onRemoteLogin fills both maps, but only for this app's own package.
 * onRemoteLogout removes only the package entry, so getUserInfoByPackage returns null afterwards.
 */
package com.vivo.sdkplugin.user;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * UserInfo的缓存，按游戏包名记录登录用户
 */
public class UserCache {

    private Context context;
    /**
     * Package name to the sub open id of the user logged in for that package.
     */
    private HashMap<String, String> pkgUserIds = new HashMap<>();
    /**
     * Sub open id to UserInfo; entries remain after logout.
     */
    private HashMap<String, UserInfo> userInfos = new HashMap<>();

    private String currentPackage;

    private static UserCache instance;

    private UserCache(){}

    public static synchronized  UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    public UserInfo getUserInfoById(String uid) {
        return userInfos.get(uid);
    }

    public void setCurrentPackage(String pkgName) {
        currentPackage = pkgName;
    }

    public String getCurrentPackage() {
        return currentPackage;
    }

    /**
     * Only the first call takes effect. The application context is stored so the cache does not
     * hold a shorter-lived context.
     */
    public void init(Context ctx) {
        if (context != null) {
            return;
        }
        this.context = ctx.getApplicationContext();
    }

    /**
     * @param pkgName:游戏包名
     * @param userInfo: 登录的用户信息
     * @param parentUserInfo: 父账号信息，可为空
     * */
    public void onRemoteLogin(String pkgName, UserInfo userInfo, UserInfo parentUserInfo) {
        // context must already be set by init, because it is read here for the package comparison.
        LOG.i("UnionAccountManager",
                "sdk receive remote login，cliPkg = " + pkgName + ", current = " + context.getPackageName());
        if (context.getPackageName().equals(pkgName)) {
            //当前包名匹配，继续处理
            synchronized (userInfos) {
                userInfos.put(userInfo.getSubOpenId(), userInfo);
                if (parentUserInfo != null) {
                    userInfos.put(parentUserInfo.getSubOpenId(), parentUserInfo);
                }
            }
            // Links the package to the child user's id, not the parent's, so lookups by package
            // return the child user.
            pkgUserIds.put(pkgName, userInfo.getSubOpenId());
        }
    }

    public void onRemoteLogout(String pkgName, int type) {
        pkgUserIds.remove(pkgName);
    }

    /**
     * Returns null for an empty package, an empty cache or a package with no linked id; otherwise
     * it looks up the id in userInfos.
     */
    public UserInfo getUserInfoByPackage(String pkgName) {
        if (TextUtils.isEmpty(pkgName) || pkgUserIds.size() <= 0) {
            return null;
        } else {
            String id = pkgUserIds.get(pkgName);
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return userInfos.get(id);
        }
    }
}
