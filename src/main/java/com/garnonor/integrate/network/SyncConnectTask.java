/*
 * Wraps one HTTP request as a Runnable so a thread or executor can run it. The constructor only
 * stores the URL, parameters, method, body and callback, and run passes them unchanged to
 * HttpConnectionUtil.syncConnect.
 */
package com.garnonor.integrate.network;

import java.util.Map;

final class SyncConnectTask implements Runnable {

    private final String url;
    private final Map params;
    private final HttpConnectionUtil.HttpMethod httpMethod;
    private final Object body;
    private final HttpConnectionUtil.HttpConnectionCallback callback;

    SyncConnectTask(String url, Map params, HttpConnectionUtil.HttpMethod httpMethod, Object body,
            HttpConnectionUtil.HttpConnectionCallback callback) {
        this.url = url;
        this.params = params;
        this.httpMethod = httpMethod;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpConnectionUtil.syncConnect(url, params, httpMethod, body, callback);
    }
}
