/*
 * Replacement for the unified channel SDK's OnOrderCheckListener, which no registry serves: hands
 * the result of checkOrder to the game.
 */
package com.netease.ntunisdk.base;

public interface OnOrderCheckListener {
    void orderCheckDone(OrderInfo order);
}
