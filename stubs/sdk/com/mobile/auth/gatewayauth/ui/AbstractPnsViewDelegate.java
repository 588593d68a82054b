/*
 * Stand-in for the number-auth (one-key login) SDK's custom-layout delegate, which no registry
 * serves. Written from the app's callers (cn.weltetro.app.login.onekey.UIConfig).
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Binds a custom layout once it is inflated on an SDK page. The stand-in shows no page, so it
 * never inflates one: onViewCreated is not called and there is no view to search.
 */
public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
