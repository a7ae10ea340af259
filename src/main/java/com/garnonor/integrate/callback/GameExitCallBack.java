/*
 * The game's answer to an exit request: the game has left, or the exit was cancelled.
 */
package com.garnonor.integrate.callback;

public interface GameExitCallBack {
    void didExit();

    void cancelExit();
}
