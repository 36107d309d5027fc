/*
 * Replacement for the unified channel SDK's SdkMgr, which no registry serves: hands out the
 * adapter created last, so that the game and the adapter reach the same store.
 */
package com.netease.ntunisdk.base;

public class SdkMgr {
    static SdkBase inst;

    public static SdkBase getInst() {
        return inst;
    }

    public static String getBaseVersion() {
        return "1.0";
    }
}
