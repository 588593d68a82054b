/*
 * Stand-in for the number-auth (one-key login) SDK's entry point, which no registry serves.
 * Written from the app's callers (cn.weltetro.app.login.onekey.OneKeyLogin and UIConfig). This
 * build reaches no carrier gateway, so the environment check fails and every token request is
 * answered with onTokenFailed, which sends the app to its phone-number login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    /** Result code of a token request made where the environment check fails. */
    static final String CODE_ENV_UNAVAILABLE = "-1";

    private static PhoneNumberAuthHelper instance;

    /** Receives the auth page's click events: a code and the event's details as JSON. */
    public interface UIClickListener {
        void onClick(String code, Context context, String jsonString);
    }

    /** Switches the helper's logging. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener tokenResultListener;
    private UIClickListener uiClickListener;
    private String authSDKInfo;
    private boolean userControlAuthPageCancel;
    private boolean authPageLandscapeFullScreen;
    private boolean allPageHideNavigationBar;
    private boolean authPageCheckedScopeExpanded;
    private AuthUIConfig authUIConfig;
    private final Map<String, AuthRegisterViewConfig> authRegisterViewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> privacyRegisterXmlConfigs = new ArrayList<>();

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces the listener it reports to. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    /** No carrier gateway is reachable from this build, so the check always fails. */
    public void checkEnvAvailable() {
        log("environment check failed: no carrier gateway");
    }

    /**
     * Fails as the environment check does: answers with onTokenFailed, posted to the main thread
     * as a real request answers later, so the caller's loading UI is up before the failure tears
     * it down. A listener removed before then is not called.
     */
    public void getLoginToken(Context context, int timeout) {
        final String ret = failure("environment unavailable: no carrier gateway");
        log("token request failed: " + ret);
        mainHandler.post(() -> {
            TokenResultListener listener = tokenResultListener;
            if (listener != null) {
                listener.onTokenFailed(ret);
            }
        });
    }

    /** The auth page is never shown, so there is nothing to close or hide. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void quitPrivacyPage() {
    }

    public void userControlAuthPageCancel() {
        userControlAuthPageCancel = true;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        authPageLandscapeFullScreen = keep;
    }

    public void keepAllPageHideNavigationBar() {
        allPageHideNavigationBar = true;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        authPageCheckedScopeExpanded = expand;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        authRegisterViewConfigs.put(viewId, config);
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        privacyRegisterXmlConfigs.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        authRegisterViewConfigs.clear();
    }

    public void removePrivacyRegisterXmlConfig() {
        privacyRegisterXmlConfigs.clear();
    }

    /** The app registers no XML layout on the auth page and no view on the privacy page, so there
     * is nothing to drop. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    private static String failure(String msg) {
        try {
            return new JSONObject().put("code", CODE_ENV_UNAVAILABLE).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String msg) {
        if (reporter.loggerEnable) {
            Log.d(TAG, msg);
        }
    }
}
