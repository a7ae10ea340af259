/*
 * Routes each game request to one of two channels, Baidu or the simulated one, which initSDK picks
 * once. Every entry point first stores the game's callback in the shared SDKGarnonor and only then
 * calls the channel, so a channel that answers at once through SDKHelper already finds it. A later
 * call of the same kind replaces the stored callback, so two pending payments both report to the
 * second one. initSDK must run first; until it does, every call goes to the simulated channel.
 */
package com.garnonor.integrate;

import android.app.Activity;

import com.garnonor.achive.SimulateSDK;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.SDKSwitchCallBack;
import com.garnonor.integrate.sdk.BaiduSDK;
import com.garnonor.integrate.util.ConstantUtil;

/**
 * The game's entry to the channel SDK. Each call keeps the game's callback in SDKGarnonor, where
 * SDKHelper finds it, and calls the channel that initSDK picked from the config.
 */
public class GarnonorSDK {

    /**
     * Set only by initSDK and read by every other entry point; it is false until initSDK runs.
     */
    private static boolean isBaidu = false;

    /**
     * The config's channel value ConstantUtil.APP_BAIDU picks the Baidu channel; any other value
     * the simulated one.
     */
    public static void initSDK(Activity context, GameInitCallBack callBack) {
        SDKGarnonor.getInstance().setInitCallBack(callBack);
        SDKConfigData configData = new SDKConfigData(context);
        // The comparison is on text because SDKConfigData returns meta-data numbers as strings.
        // With no channel key, getValue gives null, equals is false and the simulated channel is
        // used.
        isBaidu = String.valueOf(ConstantUtil.APP_BAIDU).equals(configData.getValue("channel"));
        if (isBaidu) {
            BaiduSDK.getInstance().initSDK(context, configData);
        } else {
            SimulateSDK.getInstance().initSDK(context, configData);
        }
    }

    public static void login(Activity context, String extra, GameLoginCallBack callBack) {
        SDKGarnonor.getInstance().setLoginCallBack(callBack);
        if (isBaidu) {
            BaiduSDK.getInstance().login(context);
        } else {
            SimulateSDK.getInstance().login(context);
        }
    }

    /**
     * Only stores the callback; SDKHelper.doSwitch calls it later, when a channel reports a
     * switch.
     */
    public static void switchListener(Activity context, SDKSwitchCallBack callBack) {
        SDKGarnonor.getInstance().setSwitchCallBack(callBack);
    }

    /**
     * Leaves the account, then logs in again; the new account reaches the callback.
     */
    public static void switchAccount(Activity context, GameLoginCallBack callBack) {
        SDKGarnonor.getInstance().setLoginCallBack(callBack);
        if (isBaidu) {
            BaiduSDK.getInstance().logout();
            BaiduSDK.getInstance().login(context);
        } else {
            // The simulated switch runs before its login, in the same order as the Baidu branch's
            // logout and login.
            SimulateSDK.getInstance().switchAccount(context);
            SimulateSDK.getInstance().login(context);
        }
    }

    public static void exit(Activity context, GameExitCallBack callBack) {
        SDKGarnonor.getInstance().setExitCallBack(callBack);
        if (isBaidu) {
            BaiduSDK.getInstance().exitGame(context);
        } else {
            SimulateSDK.getInstance().exit(context);
        }
    }

    public static void submitExtraData(Activity context, SubmitExtraDataParams params,
            GameSubmitDataCallBack callBack) {
        SDKGarnonor.getInstance().setSubmitDataCallBack(callBack);
        if (isBaidu) {
            BaiduSDK.getInstance().submitExtraData(context, params);
        } else {
            SimulateSDK.getInstance().submitExtraData(context, params);
        }
    }

    public static void pay(Activity context, PayParams params, GamePayCallBack callBack) {
        SDKGarnonor.getInstance().setPayCallBack(callBack);
        if (isBaidu) {
            BaiduSDK.getInstance().pay(context, params);
        } else {
            SimulateSDK.getInstance().pay(context, params);
        }
    }
}
