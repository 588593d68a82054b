/*
 * Stand-in for the number-auth (one-key login) SDK's token listener, which no registry serves.
 * Written from the app's callers (cn.weltetro.app.login.onekey.OneKeyLogin).
 */
package com.mobile.auth.gatewayauth;

/**
 * Receives the results of {@link PhoneNumberAuthHelper#getLoginToken}: each argument is a JSON
 * string that {@link com.mobile.auth.gatewayauth.model.TokenRet#fromJson} reads.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
