/*
 * Replacement for the unified channel SDK's OnExtendFuncListener, which no registry serves: hands
 * the replies and pushes of extendFunc to the game.
 */
package com.netease.ntunisdk.base;

public interface OnExtendFuncListener {
    void extendFuncCall(String jsonStr);
}
