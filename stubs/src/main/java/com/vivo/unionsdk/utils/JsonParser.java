// Replacement for the account SDK's JSON helper: a missing or mistyped key gives null or false.
package com.vivo.unionsdk.utils;

import org.json.JSONObject;

public class JsonParser {

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }
}
