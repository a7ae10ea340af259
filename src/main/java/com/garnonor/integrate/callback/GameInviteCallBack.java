/*
 * Tells the game an invite succeeded; the interface has no failure method.
 */
package com.garnonor.integrate.callback;

public interface GameInviteCallBack {
    void inviteSuccess();
}
