// Stand-in for the Tencent Cloud COS XML Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core),
// which no registry here serves: only what cn.weltetro.app.cos calls. An upload PUTs the bytes to
// {host}/{bucket}/{cosPath}, host being the full storage endpoint URL the app configures.
package com.tencent.cos.xml;

import android.content.Context;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/** Talks to the storage service with the provider's credentials. */
public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config,
            BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** PUT {host}/{bucket}/{cosPath}; blocks until the service answers. */
    public CosXmlResult putObject(PutObjectRequest request)
            throws CosXmlClientException, CosXmlServiceException {
        String token;
        byte[] body;
        try {
            // Only the session token is read: the Tencent COS SDK signs each request with the
            // secret id and key in an Authorization header, while this stub sends no signature, so
            // a service that checks signatures rejects these uploads.
            token = credentialProvider.getCredentials().getToken();
            body = request.getData() != null ? request.getData() : read(request);
        } catch (Exception e) {
            throw new CosXmlClientException("cannot prepare " + request.getCosPath(), e);
        }
        String path = request.getCosPath().startsWith("/") ? request.getCosPath().substring(1) : request.getCosPath();
        int status;
        String answer;
        try {
            URL url = new URL(config.getHost() + "/" + request.getBucket() + "/" + path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(body.length);
            String type = URLConnection.guessContentTypeFromName(path);
            c.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            if (!token.isEmpty()) {
                c.setRequestProperty("x-cos-security-token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            status = c.getResponseCode();
            InputStream err = c.getErrorStream();
            answer = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
            c.disconnect();
        } catch (IOException e) {
            throw new CosXmlClientException("upload of " + path + " failed", e);
        }
        if (status / 100 != 2) {
            // The error body goes into the message as raw text, whereas the COS SDK parses the
            // service's XML error into fields such as its error code and request id.
            throw new CosXmlServiceException(status, answer);
        }
        CosXmlResult result = new CosXmlResult();
        result.httpCode = status;
        return result;
    }

    private byte[] read(PutObjectRequest request) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(request.getUri())) {
            if (in == null) {
                throw new IOException("cannot open " + request.getUri());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
