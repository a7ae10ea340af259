/*
 * Performs one HTTP request and reports the whole body to a callback as UTF-8 text, either on the
 * caller's thread or on a new thread. Any IOException, including a timeout or an error status, is
 * reported as a null response instead of being thrown.
 */
package com.garnonor.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP calls to the SDK's servers. The callback gets the answer's body, or null when there is no
 * answer.
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void execute(String response);
    }

    /**
     * Runs syncConnect on a thread of its own; the callback is called on that thread.
     */
    public static void asyncConnect(String url, Map params, HttpMethod httpMethod, Object body,
            HttpConnectionCallback callback) {
        // Starts one new thread per request; nothing limits how many run at once.
        new Thread(new SyncConnectTask(url, params, httpMethod, body, callback)).start();
    }

    /**
     * The params are form-encoded: in the query for GET, as the request body for POST unless a
     * body is given.
     */
    public static void syncConnect(String url, Map params, HttpMethod httpMethod, Object body,
            HttpConnectionCallback callback) {
        String response = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Object key : params.keySet()) {
                    // Separators go only between pairs, so {token=a b, channel=1001} gives
                    // token=a+b&channel=1001, in the map's iteration order.
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                }
            }
            boolean get = httpMethod == HttpMethod.GET;
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    get && form.length() > 0 ? url + "?" + form : url).openConnection();
            // Connecting and reading each get ten seconds. A slower server ends in a timeout
            // IOException and a null response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(httpMethod.name());
            if (!get) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // A given body replaces the encoded form entirely and is sent as its toString in
                // UTF-8.
                out.write((body != null ? body.toString() : form.toString()).getBytes("UTF-8"));
                out.close();
            }
            // For a status of 400 or above HttpURLConnection throws here, so an error answer
            // reaches the callback as null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            response = bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the callback also runs after a failure, with null.
        callback.execute(response);
    }
}
