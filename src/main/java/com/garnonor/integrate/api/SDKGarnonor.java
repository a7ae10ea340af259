/*
 * The one shared registry between GarnonorSDK, which stores the game's callbacks, and SDKHelper,
 * which reads them when a channel reports. Each callback slot holds one callback at a time and
 * starts null, so a getter used before its setter returns null. The lifecycle methods pass each
 * call to the current activity callback, which a channel swaps in with setActivityCallback. The
 * game activity must call them from its own lifecycle for the channel to see any of it.
 */
package com.garnonor.integrate.api;

import android.content.Intent;

import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameInviteCallBack;
import com.garnonor.integrate.callback.GameLikeCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameShareCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.SDKSwitchCallBack;

/**
 * Holds the game's callbacks and the channel's activity callback. The game activity calls the
 * lifecycle methods, which reach the channel once it has registered its callback.
 */
public class SDKGarnonor {
    /**
     * Created lazily by the first getInstance call, then shared by every caller for the life of
     * the process.
     */
    private static SDKGarnonor instance;

    // Until a channel registers its own, the lifecycle reaches this adapter, which does nothing.
    private ActivityListenerAdapter activityCallback = new ActivityListenerAdapter();
    private GameInitCallBack initCallBack;
    private GameLoginCallBack loginCallBack;
    private GamePayCallBack payCallBack;
    private GameSubmitDataCallBack submitDataCallBack;
    private GameExitCallBack exitCallBack;
    private SDKSwitchCallBack switchCallBack;
    private GameShareCallBack shareCallBack;
    private GameLikeCallBack likeCallBack;
    private GameInviteCallBack inviteCallBack;

    private SDKGarnonor() {
    }

    public static SDKGarnonor getInstance() {
        if (instance == null) {
            instance = new SDKGarnonor();
        }
        return instance;
    }

    /**
     * Replaces the adapter outright, so only the last channel to register receives the lifecycle
     * calls.
     */
    public void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
        this.submitDataCallBack = submitDataCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * GarnonorSDK.switchListener and any other caller can set this slot; the last call wins.
     */
    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public GameLikeCallBack getLikeCallBack() {
        return likeCallBack;
    }

    public void setLikeCallBack(GameLikeCallBack likeCallBack) {
        this.likeCallBack = likeCallBack;
    }

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onBackPressed() {
        activityCallback.onBackPressed();
    }

    /**
     * The request code and intent pass through unchanged, so the channel can match the results of
     * activities it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }
}
