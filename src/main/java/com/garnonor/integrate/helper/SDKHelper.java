/*
 * Gives channel code one static call per outcome. Each call looks up the game's matching callback
 * in SDKGarnonor at the moment it is made. That callback must already be stored, normally by a
 * GarnonorSDK entry point or by SDKGarnonor's setters; if its getter still returns null, the call
 * throws NullPointerException. Calls run on whatever thread the channel uses, so UserManager's
 * results reach the game on the HTTP thread.
 */
package com.garnonor.integrate.helper;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;

/**
 * Channels report their results here; each goes to the game's callback that SDKGarnonor holds.
 */
public class SDKHelper {

    public static void initSuccess() {
        SDKGarnonor.getInstance().getInitCallBack().initSuccess();
    }

    public static void initFail() {
        SDKGarnonor.getInstance().getInitCallBack().initFail();
    }

    // The game has no cancel for init: it is told that init failed.
    public static void initCancel() {
        SDKGarnonor.getInstance().getInitCallBack().initFail();
    }

    /**
     * Hands the result object itself to the game, so the game sees exactly what UserManager built.
     */
    public static void loginSuccess(LoginResult result) {
        SDKGarnonor.getInstance().getLoginCallBack().loginSuccess(result);
    }

    public static void loginFail() {
        SDKGarnonor.getInstance().getLoginCallBack().loginFail();
    }

    /**
     * Reads the switch callback, which stays null until GarnonorSDK.switchListener or another
     * caller sets it.
     */
    public static void doSwitch() {
        SDKGarnonor.getInstance().getSwitchCallBack().doSwitch();
    }

    public static void paySuccess(PayParams params) {
        SDKGarnonor.getInstance().getPayCallBack().paySuccess();
    }

    public static void payFail() {
        SDKGarnonor.getInstance().getPayCallBack().payFail();
    }

    public static void payCancel() {
        SDKGarnonor.getInstance().getPayCallBack().payCancel();
    }

    public static void submitDataSuccess(SubmitExtraDataParams params) {
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataSuccess();
    }

    public static void setDataSuccess(SubmitExtraDataParams params) {
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataSuccess();
    }

    public static void submitDataFail() {
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataFail();
    }

    public static void shareSuccess() {
        SDKGarnonor.getInstance().getShareCallBack().shareSuccess();
    }

    public static void likeSuccess() {
        SDKGarnonor.getInstance().getLikeCallBack().likeSuccess();
    }

    public static void inviteSuccess() {
        SDKGarnonor.getInstance().getInviteCallBack().inviteSuccess();
    }
}
