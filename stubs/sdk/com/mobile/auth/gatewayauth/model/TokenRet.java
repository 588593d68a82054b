/*
 * Stand-in for the number-auth (one-key login) SDK's token result, which no registry serves.
 * Written from the app's callers (cn.weltetro.app.login.onekey.OneKeyLogin).
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result a {@link com.mobile.auth.gatewayauth.TokenResultListener} receives as JSON: a result
 * code and, on success, the token the app's server exchanges for the phone number.
 */
public class TokenRet {
    private String code;
    private String token;

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.code = object.optString("code", null);
        ret.token = object.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
