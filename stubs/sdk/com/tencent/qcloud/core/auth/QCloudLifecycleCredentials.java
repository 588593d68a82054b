// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.qcloud.core.auth;

/** Credentials that hold until their expiry. */
public interface QCloudLifecycleCredentials {
    /** The session token sent with each request, or "" for none. */
    String getToken();

    boolean isValid();
}
