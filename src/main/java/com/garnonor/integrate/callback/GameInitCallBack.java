/*
 * Tells the game whether channel init succeeded; SDKHelper.initCancel also reports initFail.
 */
package com.garnonor.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
