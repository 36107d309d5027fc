/*
 * Replacement for the unified channel SDK's OnFinishInitListener, which no registry serves: hands
 * the result of init to the game.
 */
package com.netease.ntunisdk.base;

public interface OnFinishInitListener {
    void finishInit(int code);
}
