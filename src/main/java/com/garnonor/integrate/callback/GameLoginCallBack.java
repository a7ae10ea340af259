/*
 * Carries the logged-in account to the game, or reports a failed login.
 */
package com.garnonor.integrate.callback;

import com.garnonor.integrate.bean.LoginResult;

public interface GameLoginCallBack {
    void loginSuccess(LoginResult result);

    void loginFail();
}
