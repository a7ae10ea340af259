/*
 * Reports how a payment ended: success, failure or cancellation.
 */
package com.garnonor.integrate.callback;

public interface GamePayCallBack {
    void paySuccess();

    void payFail();

    void payCancel();
}
