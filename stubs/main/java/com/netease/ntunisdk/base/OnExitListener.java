/*
 * Replacement for the unified channel SDK's OnExitListener, which no registry serves: hands
 * the confirmed exit to the game.
 */
package com.netease.ntunisdk.base;

public interface OnExitListener {
    void exitDone();
}
