/*
 * Replacement for the unified channel SDK's ApiRequestUtil, which no registry serves: the secure
 * signature header of requests to the game's servers.
 */
package com.netease.ntunisdk.base.utils;

import java.net.URI;
import java.util.Map;

public class ApiRequestUtil {
    /**
     * Signs the upper-cased method and the URL's path, followed by the body when signBody is true.
     */
    public static void addSecureHeader(Map<String, String> headers, String key, String method, String url, String body, boolean signBody) throws Exception {
        String signSrc = method.toUpperCase() + URI.create(url).getRawPath() + (signBody ? body : "");
        headers.put("X-Secure-Sign", Crypto.hmacSHA256Signature(key, signSrc));
    }
}
