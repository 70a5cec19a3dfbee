/*
 * Holds the fields of a signed-in account and copies them to and from a string map under fixed
 * keys, so the record can be stored as plain strings and read back. writeToMap drops null and
 * empty values through put, and readFromMap leaves an absent key null, so an empty field comes
 * back null rather than empty. mQuestions is the one non-string field: it is written as "true" or
 * "false" and parsed back with Boolean.parseBoolean. The subclass used in the tests adds further
 * keys on top of these.
 */
package com.vivo.sdkplugin.user;

import android.text.TextUtils;

import java.util.Map;

/**
 * 登录用户的基本信息。mOpenId是本次登录的账号，mParentOpenId是其父账号（可为空）
 */
public class BaseUserInfo {
    protected String mOpenId;
    protected String mParentOpenId;
    protected String mUuid;
    protected String mUserID;
    protected String mAuthToken;
    protected String mSK;
    protected String mUserName;
    protected String mPwd;
    protected String mNickName;
    protected String mPhoneNum;
    protected String mEmail;
    protected boolean mQuestions; // 是否已设置密保问题
    protected String mOpenToken;

    /**
     * The account of this login itself, even when it has a parent; the tests post this value as
     * subopenid.
     */
    public String getSubOpenId() {
        return mOpenId;
    }

    /**
     * The token the account-state query sends as vivotoken; for user("sub-id", …) in the tests
     * this is "token-sub-id".
     */
    public String getVivoToken() {
        return mAuthToken;
    }

    /**
     * Reads the keys that writeToMap writes; a missing key leaves the field null.
     */
    public static void readFromMap(Map<String, String> map, BaseUserInfo info) {
        info.mOpenId = map.get("openId");
        info.mParentOpenId = map.get("parentOpenId");
        info.mUuid = map.get("uuid");
        info.mUserID = map.get("userId");
        info.mAuthToken = map.get("authToken");
        info.mSK = map.get("sk");
        info.mUserName = map.get("userName");
        info.mPwd = map.get("pwd");
        info.mNickName = map.get("nickName");
        info.mPhoneNum = map.get("phoneNum");
        info.mEmail = map.get("email");
        // parseBoolean gives false for null or any text other than "true" (case ignored), so a
        // missing key and "yes" both read as false.
        info.mQuestions = Boolean.parseBoolean(map.get("questions"));
        info.mOpenToken = map.get("openToken");
    }

    /**
     * Empty fields are left out.
     */
    public void writeToMap(Map<String, String> map) {
        put(map, "openId", mOpenId);
        put(map, "parentOpenId", mParentOpenId);
        put(map, "uuid", mUuid);
        put(map, "userId", mUserID);
        put(map, "authToken", mAuthToken);
        put(map, "sk", mSK);
        put(map, "userName", mUserName);
        put(map, "pwd", mPwd);
        put(map, "nickName", mNickName);
        put(map, "phoneNum", mPhoneNum);
        put(map, "email", mEmail);
        // String.valueOf on a boolean is never empty, so every map from writeToMap carries
        // "questions", while the other keys may be absent.
        put(map, "questions", String.valueOf(mQuestions));
        put(map, "openToken", mOpenToken);
    }

    private static void put(Map<String, String> map, String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the map.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Names the account only: no token, key, password or contact.
     */
    @Override
    public String toString() {
        return "BaseUserInfo{" +
                "mOpenId='" + mOpenId + '\'' +
                ", mParentOpenId='" + mParentOpenId + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mNickName='" + mNickName + '\'' +
                '}';
    }
}
