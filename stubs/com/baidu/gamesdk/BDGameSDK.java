// Stand-in for Baidu's game SDK (its sign-in, billing, ads and analytics can't be had here).
// init and login answer on the main thread, as the SDK's own screens would: init succeeds for a
// setting with an app id and key, login with a new access token. pay answers unpaid unless a test
// sets the next answer. The listeners are kept so that a test or the example can fire them;
// gameExit keeps its listener and calls nothing. Float view, ad and analytics calls do nothing.
// Each answer, and the exit screen, is printed on a line, where the real SDK would show a screen.
package com.baidu.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    /** pay's answer when nothing was paid. */
    public static final int PAY_UNPAID = -31;

    private static BDGameSDKSetting setting;
    private static String accessToken;
    private static int nextPayResult = PAY_UNPAID;
    private static PayOrderInfo lastPayOrder;
    private static IResponse<Void> sessionInvalidListener;
    private static IResponse<Void> changeAccountListener;
    private static OnGameExitListener gameExitListener;

    private static <T> void answer(final String call, final IResponse<T> response,
            final int resultCode, final String resultDesc, final T extraData) {
        System.out.println("BDGameSDK " + call + " answers " + resultCode + " (" + resultDesc + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(resultCode, resultDesc, extraData);
            }
        });
    }

    public static void init(Activity context, BDGameSDKSetting setting, IResponse<Void> response) {
        BDGameSDK.setting = setting;
        if (setting.getAppID() != 0 && !TextUtils.isEmpty(setting.getAppKey())) {
            answer("init", response, 0, "init success", null);
        } else {
            answer("init", response, -10, "app id or app key missing", null);
        }
    }

    public static void login(IResponse<Void> response) {
        accessToken = UUID.randomUUID().toString();
        answer("login", response, 0, "login success", null);
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static boolean isLogined() {
        return accessToken != null;
    }

    public static void logout() {
        accessToken = null;
    }

    public static void pay(PayOrderInfo payOrderInfo, String notifyUrl,
            IResponse<PayOrderInfo> response) {
        lastPayOrder = payOrderInfo;
        answer("pay of " + payOrderInfo.getTotalPriceCent() + " cents", response, nextPayResult,
                nextPayResult == 0 ? "paid" : "not paid", payOrderInfo);
        nextPayResult = PAY_UNPAID;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void gameExit(Activity context, OnGameExitListener listener) {
        gameExitListener = listener;
        System.out.println("BDGameSDK gameExit: the exit screen waits for the player");
    }

    public static void getAnnouncementInfo(Activity context) {
    }

    public static void showFloatView(Activity context) {
    }

    public static void closeFloatView(Activity context) {
    }

    public static void onResume(Activity context) {
    }

    public static void onPause(Activity context) {
    }

    // For a test or the example: what the project handed in, and the answer of the next pay.

    public static void setNextPayResult(int resultCode) {
        nextPayResult = resultCode;
    }

    public static BDGameSDKSetting getSetting() {
        return setting;
    }

    public static PayOrderInfo getLastPayOrder() {
        return lastPayOrder;
    }

    public static IResponse<Void> getSessionInvalidListener() {
        return sessionInvalidListener;
    }

    public static IResponse<Void> getChangeAccountListener() {
        return changeAccountListener;
    }

    public static OnGameExitListener getGameExitListener() {
        return gameExitListener;
    }
}
