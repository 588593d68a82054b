/*
 * Stand-in for the number-auth (one-key login) SDK's custom-view registration, which no registry
 * serves. Written from the app's callers (cn.weltetro.app.login.onekey.UIConfig); it only keeps
 * the view, where it goes and what a click on it does.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.view.View;

public class AuthRegisterViewConfig {

    /** Where on the auth page a custom view is added. */
    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 1;
    }

    /** Called when the custom view is clicked. */
    public interface CustomInterface {
        void onClick(Context context);
    }

    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        view = builder.view;
        rootViewId = builder.rootViewId;
        customInterface = builder.customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId = RootViewId.ROOT_VIEW_ID_BODY;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
