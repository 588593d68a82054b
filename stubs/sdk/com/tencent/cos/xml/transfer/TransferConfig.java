// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml.transfer;

/** How uploads are made; every upload here is one simple PUT. */
public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public Builder setForceSimpleUpload(boolean forceSimpleUpload) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
