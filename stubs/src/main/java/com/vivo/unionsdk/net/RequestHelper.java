// Replacement for the account SDK's network layer: a form-encoded HTTP POST off the main thread,
// answered on the main thread.
package com.vivo.unionsdk.net;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestHelper {
    private static final int TIMEOUT_MS = 10000;

    public static void request(final String url, final Map<String, String> params,
                               final DataLoadListener listener, final DataParser parser) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParsedEntity entity = null;
                DataLoadError error = null;
                try {
                    entity = parser.parseData(post(url, params));
                } catch (Exception e) {
                    error = new DataLoadError(e.toString());
                }
                final ParsedEntity result = entity;
                final DataLoadError failure = error;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            LOG.e("RequestHelper", "request " + url + " failed: " + failure);
                            listener.onDataLoadFailed(failure);
                        } else {
                            listener.onDataLoadSucceeded(result);
                        }
                    }
                });
            }
        }, "RequestHelper").start();
    }

    private static JSONObject post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + status);
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return TextUtils.isEmpty(text) ? null : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}
