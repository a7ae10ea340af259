/*
 * Tells the game the channel switched accounts; the call carries no account.
 */
package com.garnonor.integrate.callback;

public interface SDKSwitchCallBack {
    void doSwitch();
}
