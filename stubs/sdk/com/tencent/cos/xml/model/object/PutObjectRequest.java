// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml.model.object;

import android.net.Uri;
import com.tencent.cos.xml.model.CosXmlRequest;

/** Stores one object: the bytes given, or what the content Uri reads. */
public class PutObjectRequest extends CosXmlRequest {
    private final Uri uri;
    private final byte[] data;

    public PutObjectRequest(String bucket, String cosPath, Uri uri) {
        super(bucket, cosPath);
        this.uri = uri;
        this.data = null;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.uri = null;
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }
}
