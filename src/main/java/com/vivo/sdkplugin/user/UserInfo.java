/*
 * Extends BaseUserInfo with a visitor flag and a login time. The class converts to and from a
 * string map, letting the base class read and write its own fields. It also picks the open id to
 * send, preferring the parent account's id.
 */
package com.vivo.sdkplugin.user;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseUserInfo的扩展，内部使用
 */
public class UserInfo extends BaseUserInfo {
    protected boolean visitor = false;//是否是游客
    private String loginTime;                //登录时间

    /**
     * Returns null for a null or empty map. Only a "visitor" value of "1" makes a visitor; "0" or
     * any other non-empty value sets false, and a missing key keeps the false default.
     */
    public static UserInfo fromMap(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            UserInfo userInfo = new UserInfo();
            String visitor = map.get("visitor");
            if (!TextUtils.isEmpty(visitor)) {
                userInfo.setVisitor("1".equals(visitor));
            }

            String time = map.get("loginTime");
            if (!TextUtils.isEmpty(time)) {
                userInfo.setLoginTime(time);
            }
            BaseUserInfo.readFromMap(map, userInfo);
            return userInfo;
        }
        LOG.e("UserInfo", "newUserInfoFromJson error, map is null!");
        return null;
    }

    /**
     * A user with a parent open id "p1" and own id "o1" returns "p1"; without a parent it returns
     * "o1".
     */
    public String getEffectiveOpenId() {
        return !TextUtils.isEmpty(mParentOpenId) ? mParentOpenId : mOpenId;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    /**
     * Writes visitor as "1" or "0", matching what fromMap reads, and omits loginTime when it is
     * empty.
     */
    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        result.put("visitor",String.valueOf(visitor ? 1 : 0));
        if (!TextUtils.isEmpty(loginTime)) {
            result.put("loginTime", loginTime);
        }
        writeToMap(result);
        return result;
    }

    public boolean hasParentOpenId() {
        return !TextUtils.isEmpty(mParentOpenId);
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    @Override
    public String toString() {
        // The full field dump is returned only when LOG.DEBUG is set; otherwise the inherited
        // toString is used.
        if (!LOG.DEBUG) {
            return super.toString();
        }
        return "UserInfo{" +
                "mVisitor=" + visitor +
                ", mLoginTime='" + loginTime + '\'' +
                ", mOpenId='" + mOpenId + '\'' +
                ", mParentOpenId='" + mParentOpenId + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mUserID='" + mUserID + '\'' +
                ", mAuthToken='" + mAuthToken + '\'' +
                ", mSK='" + mSK + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mPwd='" + mPwd + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mPhoneNum='" + mPhoneNum + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mQuestions=" + mQuestions +
                ", mOpenToken='" + mOpenToken + '\'' +
                '}';
    }
}
