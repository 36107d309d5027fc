/*
 * Stand-in for the game-center SDK's ApiCallback, which no registry serves.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
