/*
 * Has two login paths. The token path posts the channel token and channel id to the login server
 * and builds a LoginResult from its JSON answer, reporting through SDKHelper on the HTTP thread.
 * The simulated path invents an account locally and shows it in SimulateSDK's dialog, with no
 * network call.
 */
package com.garnonor.integrate.userApi;

import android.app.Activity;

import com.garnonor.achive.SimulateSDK;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.network.HttpConnectionUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Turns a channel login into the game's account: the channel's token is checked with the login
 * server (the config's loginServer), whose user id and session token make the LoginResult.
 */
public class UserManager {
    private static UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * The answer comes on another thread. An error answer or none gives loginFail.
     */
    public void login(String token, Activity context) {
        // Final so the answer callback, which runs later on another thread, reads channel and
        // subChannel from this same config.
        final SDKConfigData config = new SDKConfigData(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("channel", config.getValue("channel"));
        HttpConnectionUtil.asyncConnect(config.getValue("loginServer"), params,
                HttpConnectionUtil.HttpMethod.POST, null,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void execute(String response) {
                        LoginResult result;
                        try {
                            // A null response from a failed request also fails here, because no
                            // JSONObject can be built from it.
                            JSONObject json = new JSONObject(response);
                            // getString throws if userId or sessionToken is missing, and parseInt
                            // throws if the channel is missing or not a number, so each of these
                            // also ends in loginFail.
                            result = new LoginResult(json.getString("userId"),
                                    json.getString("sessionToken"),
                                    Integer.parseInt(config.getValue("channel")),
                                    config.getValue("subChannel"));
                        } catch (Exception e) {
                            SDKHelper.loginFail();
                            return;
                        }
                        // Called outside the try, so an exception from the game's own loginSuccess
                        // does not also trigger loginFail.
                        SDKHelper.loginSuccess(result);
                    }
                });
    }

    /**
     * The simulated channel's login: a new simulated account, confirmed in a dialog.
     */
    public void login(Activity context) {
        SDKConfigData config = new SDKConfigData(context);
        // nextInt(900000) gives 0 to 899999, so the id is always sim plus six digits, from
        // sim100000 to sim999999, and the token is a random UUID. A missing or non-numeric channel
        // throws here, and nothing catches it.
        LoginResult result = new LoginResult("sim" + (100000 + new Random().nextInt(900000)),
                UUID.randomUUID().toString(), Integer.parseInt(config.getValue("channel")),
                config.getValue("subChannel"));
        SimulateSDK.getInstance().showDialog(context, "模拟登录",
                "userId=" + result.getUserId() + "\ntoken=" + result.getToken(), 1, result);
    }
}
