// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.qcloud.core.auth;

/**
 * Temporary keys with their session token; start and expiry in seconds since the epoch. Requests
 * here carry the token only.
 */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String token;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime,
            long expiredTime) {
        this.token = token;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getToken() {
        return token == null ? "" : token;
    }

    /** Valid until a minute before expiry. */
    @Override
    public boolean isValid() {
        return System.currentTimeMillis() / 1000 < expiredTime - 60;
    }
}
