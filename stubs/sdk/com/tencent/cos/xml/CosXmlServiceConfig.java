// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml;

/** Where the service is. */
public class CosXmlServiceConfig {
    private final String host;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.host = builder.host;
        this.https = builder.https;
    }

    /** The endpoint's base URL, without a trailing slash. */
    public String getHost() {
        String h = host == null ? "" : host;
        if (!h.contains("://")) {
            h = (https ? "https://" : "http://") + h;
        }
        return h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
    }

    public static class Builder {
        private String host;
        private boolean https;

        /** The host alone says where the service is here. */
        public Builder setRegion(String region) {
            return this;
        }

        /** The storage endpoint: a host name, or here a full URL such as https://127.0.0.1:8443/cos. */
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
