/*
 * Replacement for the unified channel SDK's HTTPQueue, which no registry serves: sends queued
 * requests with HttpURLConnection and hands each response body to the item's callback.
 */
package com.netease.ntunisdk.base.utils;

import com.netease.ntunisdk.base.UniSdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HTTPQueue {
    private static final String TAG = "UniSDK HTTPQueue";
    private static final Map<String, HTTPQueue> queues = new HashMap<>();

    public static class QueueItem {
        public String method;
        public String url;
        public boolean bSync;
        public int leftRetry;
        public HTTPCallback callback;
        private Map<String, String> headers = new HashMap<>();
        private String body;

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }

    public static synchronized HTTPQueue getInstance(String name) {
        HTTPQueue queue = queues.get(name);
        if (queue == null) {
            queue = new HTTPQueue();
            queues.put(name, queue);
        }
        return queue;
    }

    public static QueueItem NewQueueItem() {
        return new QueueItem();
    }

    /**
     * Sends the item at once on the calling thread, as its one caller asks (bSync, no retry), and
     * hands the response body to its callback; a request that fails is logged and dropped.
     */
    public void addItem(QueueItem item) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(item.url).openConnection();
            conn.setRequestMethod(item.method);
            for (Map.Entry<String, String> header : item.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (item.body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(item.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    response.write(buffer, 0, n);
                }
            }
            conn.disconnect();
            item.callback.processResult(response.toString("UTF-8"), item.url);
        } catch (IOException e) {
            UniSdkUtils.e(TAG, item.url + ": " + e.getMessage());
        }
    }
}
