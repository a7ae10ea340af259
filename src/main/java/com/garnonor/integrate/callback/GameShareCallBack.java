/*
 * Tells the game a share succeeded; the interface has no failure method.
 */
package com.garnonor.integrate.callback;

public interface GameShareCallBack {
    void shareSuccess();
}
