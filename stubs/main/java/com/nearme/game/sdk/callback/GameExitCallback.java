/*
 * Stand-in for the game-center SDK's GameExitCallback, which no registry serves.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
