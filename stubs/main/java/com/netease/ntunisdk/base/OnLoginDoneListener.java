/*
 * Replacement for the unified channel SDK's OnLoginDoneListener, which no registry serves: hands
 * the result of login to the game.
 */
package com.netease.ntunisdk.base;

public interface OnLoginDoneListener {
    void loginDone(int code);
}
