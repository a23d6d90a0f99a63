/*
 * Sends tracking data as JSON POSTs to AdConfigHolder.trackServer plus a path. asyncPost builds
 * the body on the caller's thread by merging the caller's params with three fixed fields, then
 * queues the request. A single-thread executor sends queued posts one at a time in submission
 * order. Results reach the HTApiCallback on that executor thread.
 */
package com.ht.adsdk.core.api;

import com.ht.adsdk.core.config.AdConfigHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打点服务器客户端：以 JSON 异步 POST 到 AdConfigHolder.trackServer
 */
public class HTApiClient {
    private static final HTApiClient singleton = new HTApiClient();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private HTApiClient() {
    }

    public static HTApiClient getInstance() {
        return singleton;
    }

    public void asyncPost(String path, Map<String, Object> params, HTApiCallback callback) {
        // Copies params so the added fields never change the caller's map. The fixed fields are
        // put last, so they overwrite caller keys of the same name.
        Map<String, Object> body = new HashMap<>(params);
        body.put("htAppId", AdConfigHolder.htAppId);
        body.put("channel", AdConfigHolder.umengChannel);
        body.put("oaid", AdConfigHolder.oaid);
        // Serialized before queuing, so later changes to AdConfigHolder fields do not affect a
        // post already waiting.
        byte[] data = new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8);
        mExecutor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(AdConfigHolder.trackServer + path).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
                int code = conn.getResponseCode();
                // Any status outside 200 to 299 fails without reading a body. For example, 204
                // gives 204/100 = 2 and passes, while 302 gives 3 and fails.
                if (code / 100 != 2) {
                    callback.onFail("http status " + code);
                    return;
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    callback.onSuccess(out.toString("UTF-8"));
                }
            } catch (Exception e) {
                // Connect, write and read errors, including a malformed server URL, are reported
                // as the exception's text.
                callback.onFail(String.valueOf(e));
            } finally {
                // conn is still null when building or opening the URL threw, so disconnect is
                // skipped.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
