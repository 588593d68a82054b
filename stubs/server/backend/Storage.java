// Stand-in for the app's backend (cn.weltetro.app): object storage for the COS SDK stand-in, i.e.
// temporary credentials (v1/get/credential), PUT {endpoint}/{bucket}/{cosPath} keeping the bytes,
// and GET {cdnDomain}/{cosPath} serving them back (avatars, team logos, task photos, logs).
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;

final class Storage {
    static final long CREDENTIAL_SECONDS = 30 * 60;

    private Storage() {
    }

    static void register(Map<String, Api> r) {
        r.put("v1/get/credential", Storage::credential);
    }

    /** startTime and expiredTime are in seconds, as STS gives them. */
    private static JsonElement credential(Call c) {
        Store s = c.store;
        long nowSeconds = Store.now() / 1000;
        s.credentials.values().removeIf(cr -> cr.expiredTime < nowSeconds);
        Store.Credential cr = new Store.Credential();
        cr.secretId = "AKID" + s.hex(16);
        cr.secretKey = s.hex(20);
        cr.sessionToken = s.hex(32);
        cr.startTime = nowSeconds;
        cr.expiredTime = nowSeconds + CREDENTIAL_SECONDS;
        s.credentials.put(cr.sessionToken, cr);
        return Json.obj(
                "tmpSecretId", cr.secretId,
                "tmpSecretKey", cr.secretKey,
                "sessionToken", cr.sessionToken,
                "startTime", cr.startTime,
                "expiredTime", cr.expiredTime,
                "bucket", s.bucket,
                "endpoint", s.baseUrl + "cos",
                "cdnDomain", s.baseUrl + "cdn");
    }

    /** /cos/{bucket}/{cosPath}: PUT keeps the bytes, GET/HEAD reads them, DELETE drops them. */
    static void cos(BackendServer server, HttpExchange ex, String rest) throws IOException {
        Store s = server.store;
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String key = slash < 0 ? "" : trimSlashes(rest.substring(slash + 1));
        String method = ex.getRequestMethod();
        if (!bucket.equals(s.bucket)) {
            error(ex, 404, "NoSuchBucket");
            return;
        }
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName");
            return;
        }
        if ("PUT".equals(method)) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("x-cos-security-token");
            // PUT here never checks an Authorization signature and accepts a request with no
            // security token at all, whereas COS rejects unsigned writes to a private bucket.
            synchronized (s) {
                if (token != null) {
                    Store.Credential cr = s.credentials.get(token);
                    if (cr == null || cr.expiredTime < Store.now() / 1000) {
                        error(ex, 403, "InvalidAccessKeyId");
                        return;
                    }
                }
                Store.StoredObject o = new Store.StoredObject();
                o.bytes = bytes;
                o.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                o.time = Store.now();
                s.objects.put(key, o);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            BackendServer.send(ex, 200, null, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            serve(server, ex, key);
        } else if ("DELETE".equals(method)) {
            synchronized (s) {
                s.objects.remove(key);
            }
            BackendServer.send(ex, 204, null, new byte[0]);
        } else {
            error(ex, 405, "MethodNotAllowed");
        }
    }

    /** /cdn/{cosPath} */
    static void cdn(BackendServer server, HttpExchange ex, String rest) throws IOException {
        String method = ex.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            error(ex, 405, "MethodNotAllowed");
            return;
        }
        serve(server, ex, trimSlashes(rest));
    }

    private static void serve(BackendServer server, HttpExchange ex, String key) throws IOException {
        Store.StoredObject o;
        synchronized (server.store) {
            o = server.store.objects.get(key);
        }
        if (o == null) {
            error(ex, 404, "NoSuchKey");
            return;
        }
        // the name's type first (uploads often come as octet-stream), else what the PUT said
        String type = URLConnection.guessContentTypeFromName(key);
        if (type == null) {
            type = o.contentType == null || o.contentType.isBlank() ? "application/octet-stream" : o.contentType;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(o.bytes) + "\"");
        BackendServer.send(ex, 200, type, o.bytes);
    }

    private static String trimSlashes(String key) {
        int i = 0;
        while (i < key.length() && key.charAt(i) == '/') {
            i++;
        }
        return key.substring(i);
    }

    private static void error(HttpExchange ex, int status, String code) throws IOException {
        // COS error bodies also carry Message, Resource and RequestId elements, while this stub
        // writes only Code under the given status.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code></Error>";
        BackendServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
