/*
 * Replacement for the unified channel SDK's HTTPCallback, which no registry serves: receives the
 * response body of a queued request.
 */
package com.netease.ntunisdk.base.utils;

public interface HTTPCallback {
    boolean processResult(String response, String ext);
}
