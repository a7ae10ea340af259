/*
 * Tells the game a like succeeded; the interface has no failure method.
 */
package com.garnonor.integrate.callback;

public interface GameLikeCallBack {
    void likeSuccess();
}
