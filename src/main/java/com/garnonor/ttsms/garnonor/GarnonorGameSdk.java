/*
 * Bridges Unity calls to GarnonorSDK and sends results back to Unity as JSON messages. callback
 * builds an object with callbackType, code and data, and unity3dSendMessage delivers it to the
 * fixed Unity target and method. SdkInit adds an account-switch listener once init succeeds.
 * SdkShowLogin and SdkLogout share the switchingAccount and loginInProgress flags so that logins
 * do not overlap. FrameEnterGame stores the role in the json field, and SdkExit reads it back for
 * the exit report; pay and exit run their SDK calls through runOnUiThread.
 */
package com.garnonor.ttsms.garnonor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garnonor.integrate.GarnonorSDK;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.SDKSwitchCallBack;
import com.garnonor.integrate.util.ConstantUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Bridges Unity calls to GarnonorSDK. It captures UnityPlayer.currentActivity at construction, so it
 * must be created after the Unity activity exists.
 */
public class GarnonorGameSdk implements GameSdkInterface {
    /**
     * Every GarnonorSDK call in this class uses this activity.
     */
    private Activity instance;

    public boolean switchUserFlag;

    public Handler handler;

    public int pay_price = 0;

    public Object myjson = "";
    public String sid = "";
    /**
     * The role from the most recent FrameEnterGame call. It is null until then, and SdkExit skips
     * the exit report while it is null.
     */
    public JSONObject json = null;

    /**
     * True from SdkLogout until its switch callback runs, and cleared by SdkExit. While it is
     * true, SdkShowLogin does nothing.
     */
    private boolean switchingAccount = false;

    // 是否正在登录
    private boolean loginInProgress = false;

    public GarnonorGameSdk() {
        this.instance = UnityPlayer.currentActivity;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends the text to the Unity object UNITY_TARGET and its method UNITY_METHOD.
     */
    public static void unity3dSendMessage(String json) {
        Log.d(TAG, "send message to Unity3D, message data=" + json.toString());
        UnityPlayer.UnitySendMessage(UNITY_TARGET, UNITY_METHOD, json);
    }

    /**
     * For example, callback("CALLBACK_LOGOUT", 0, "") sends
     * {"callbackType":"CALLBACK_LOGOUT","code":0,"data":""}. data is stored as given, so the login
     * JSON text arrives as a string value. Any failure is logged and swallowed.
     */
    public static void callback(String callbackType, int code, Object data) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("callbackType", callbackType);
            jobj.put("code", code);
            jobj.put("data", data);

            GarnonorGameSdk.unity3dSendMessage(jobj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(GameSdkInterface.TAG, e.getMessage(), e);
        }
    }

    /* 接口地址，需要修改成对应的地址 */
    // 登录接口
    @Override
    public String GetLoginUrl() {
        return "http://game.example:18081/account/login";
    }

    // 流水号接口
    @Override
    public String GetRechargeNoUrl() {
        return "http://game.example:18082/recharge/acquireOrderId";
    }

    // 充值结果通知接口
    @Override
    public String GetNotifyUrl() {
        return "http://game.example:18082/recharge/iPayRechargeResult";
    }

    @Override
    public void SdkInit() {
        // The switch listener is added only after init succeeds; a failed init does nothing more.
        GarnonorSDK.initSDK(instance, new GameInitCallBack() {

            @Override
            public void initSuccess() {
                // 切换账号
                addSwitchListener();
            }

            @Override
            public void initFail() {
            }
        });

    }

    @Override
    public void SdkShowLogin() {
        // Both flags block duplicate logins. SdkLogout sets switchingAccount to true so that a
        // switch in progress is not joined by a second login.
        if (!switchingAccount && !loginInProgress) {
            // Set before the asynchronous login starts, so calls that arrive before a callback are
            // ignored.
            loginInProgress = true;
            GarnonorSDK.login(instance, "", new GameLoginCallBack() {
                @Override
                public void loginSuccess(LoginResult result) {
                    try {
                        // The advert channel is turned into text. If it equals the sub-channel,
                        // subChannel is sent empty: channel "5" with sub-channel "5" sends "", and
                        // with sub-channel "7" sends "7".
                        String channel = result.getAdvChannel() + "";
                        String subChannel = result.getSubChannel();
                        JSONObject json = new JSONObject();
                        json.put("token", result.getToken());
                        json.put("channel", channel);
                        json.put("userid", result.getUserId());
                        if (channel.equals(subChannel))
                            json.put("subChannel", "");
                        else
                            json.put("subChannel", subChannel);
                        // Code 1 marks a successful login to Unity; the data is the JSON text
                        // built above.
                        callback("CALLBACK_LOGIN", 1, json.toString());

                        switchingAccount = false;
                        loginInProgress = false;
                    } catch (Exception e) {
                    }
                };

                @Override
                public void loginFail() {
                    // 登录失败或用户取消登录
                    switchingAccount = false;
                    loginInProgress = false;
                    // Retries at once after clearing both flags, so a failed or cancelled login
                    // reopens login again and again until a login succeeds.
                    SdkShowLogin();
                }
            });
        }
    }

    private void addSwitchListener() {
        // Each account switch on the SDK side reaches Unity as a logout with code 0 and empty
        // data.
        GarnonorSDK.switchListener(instance, new SDKSwitchCallBack() {
            @Override
            public void doSwitch() {
                callback("CALLBACK_LOGOUT", 0, "");
            }
        });
    }

    @Override
    public void SdkLogout() {
        // Unity hears the logout before the switch begins; the new account arrives later as a
        // login message.
        callback("CALLBACK_LOGOUT", 0, "");
        // 用户注销
        switchingAccount = true;
        // A successful switch is sent to Unity in the same JSON form as a normal login.
        // loginInProgress is left as it is.
        GarnonorSDK.switchAccount(instance, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                try {
                    String channel = result.getAdvChannel() + "";
                    String subChannel = result.getSubChannel();
                    JSONObject json = new JSONObject();
                    json.put("token", result.getToken());
                    json.put("channel", channel);
                    json.put("userid", result.getUserId());
                    if (channel.equals(subChannel))
                        json.put("subChannel", "");
                    else
                        json.put("subChannel", subChannel);
                    callback("CALLBACK_LOGIN", 1, json.toString());

                    switchingAccount = false;
                } catch (Exception e) {
                }
            };

            @Override
            public void loginFail() {
                // 登录失败或用户取消登录
                switchingAccount = false;
                // The flags are cleared first, so this call is not blocked by the switchingAccount
                // guard.
                SdkShowLogin();
            }
        });
    }

    @Override
    public void SdkExit() {
        // runOnUiThread posts the exit call to the UI thread, or runs it at once if the caller is
        // already on that thread.
        instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GarnonorSDK.exit(instance, new GameExitCallBack() {
                    @Override
                    public void didExit() {
                        // 退出时提交角色信息
                        SubmitExtraDataParams params = new SubmitExtraDataParams();
                        try {
                            // A missing key makes getString throw JSONException, which the empty
                            // catch below absorbs; the report is then skipped, but the flag reset
                            // and the exit message still follow.
                            if (json != null) {
                                params.setRoleLevel(json.getString("lv"));
                                params.setRoleId(json.getString("playerid"));
                                params.setRoleVIPLevel(json
                                        .getString("VipLv"));
                                params.setRoleName(json.getString("username"));
                                params.setSociety(json.getString("union_name"));
                                params.setServerId(json.getString("serverID"));
                                params.setRoleBalance("0");
                                params.setSubmitType(ConstantUtil.EXIT);

                                params.setServerName(json
                                        .getString("gameserver"));
                                params.setrExInfo(json
                                        .getString("roleCTime"));

                                GarnonorSDK.submitExtraData(instance, params,
                                        new GameSubmitDataCallBack() {

                                            @Override
                                            public void submitDataSuccess() {

                                            }

                                            @Override
                                            public void submitDataFail() {

                                            }

                                            @Override
                                            public void submitDataCancel() {

                                            }
                                        });
                            }
                        } catch (Exception e) {
                        }

                        // Cleared on exit so that a switch left pending does not block later
                        // logins.
                        switchingAccount = false;
                        // Sent after the exit report is started, whether or not a report was
                        // submitted.
                        callback("CALLBACK_EXIT", 0, "");
                    }

                    @Override
                    public void cancelExit() {
                    }
                });
            }
        });
    }


    @Override
    public void FrameEnterGame(String playerid, String username,
            String serverID, String gameserver, String lv, String VipLv,
            String union_name, long roleCTime) {
        try {
            // Replaces any earlier role, so SdkExit reports the role entered most recently.
            // roleCTime is stored here as a number, and the submitted params carry it as text.
            json = new JSONObject();
            json.put("lv", lv);
            json.put("playerid", playerid);
            json.put("VipLv", VipLv);
            json.put("gameserver", gameserver);
            json.put("username", username);
            json.put("serverID", serverID);
            json.put("union_name", union_name);
            json.put("roleCTime", roleCTime);
        } catch (Exception e) {
        }

        // The same fields are submitted at once as an ENTER_GAME report. All three result
        // callbacks are empty.
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setRoleLevel(lv);
        params.setRoleId(playerid);
        params.setRoleName(username);
        params.setSociety(union_name);
        params.setServerId(serverID);
        params.setRoleVIPLevel(VipLv);
        params.setRoleBalance("0");

        params.setSubmitType(ConstantUtil.ENTER_GAME);
        params.setServerName(gameserver);
        params.setrExInfo(roleCTime + "");

        GarnonorSDK.submitExtraData(instance, params,
                new GameSubmitDataCallBack() {

                    @Override
                    public void submitDataSuccess() {

                    }

                    @Override
                    public void submitDataFail() {

                    }

                    @Override
                    public void submitDataCancel() {

                    }
                });

    }

    @Override
    public void FrameCreateRole(String playerid, String username,
            String serverID, String gameserver, String lv, String VipLv,
            String union_name, long roleCTime) {
        // Does not update the stored json, so SdkExit still reports the role from the last
        // FrameEnterGame call.
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setRoleLevel(lv);
        params.setRoleId(playerid);
        params.setRoleName(username);
        params.setSociety(union_name);
        params.setServerId(serverID);
        params.setRoleVIPLevel(VipLv);
        params.setRoleBalance("0");

        params.setSubmitType(ConstantUtil.CREATE_ROLE);
        params.setServerName(gameserver);
        params.setrExInfo(roleCTime + "");

        GarnonorSDK.submitExtraData(instance, params,
                new GameSubmitDataCallBack() {

                    @Override
                    public void submitDataSuccess() {

                    }

                    @Override
                    public void submitDataFail() {

                    }

                    @Override
                    public void submitDataCancel() {

                    }
                });

    }

    @Override
    public void FrameLevelUp(String playerid, String username, String serverID,
            String gameserver, String lv, String VipLv, String union_name,
            long roleCTime) {
        // Level-ups leave the stored json unchanged, so the exit report keeps the level given at
        // the last FrameEnterGame call.
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setRoleLevel(lv);
        params.setRoleId(playerid);
        params.setRoleName(username);
        params.setSociety(union_name);
        params.setServerId(serverID);
        params.setRoleVIPLevel(VipLv);
        params.setRoleBalance("0");

        params.setSubmitType(ConstantUtil.LEVEL_UP);
        params.setServerName(gameserver);
        params.setrExInfo(roleCTime + "");

        GarnonorSDK.submitExtraData(instance, params,
                new GameSubmitDataCallBack() {

                    @Override
                    public void submitDataSuccess() {

                    }

                    @Override
                    public void submitDataFail() {

                    }

                    @Override
                    public void submitDataCancel() {

                    }
                });

    }


    @Override
    public void SdkPay(String payInfo) {

        String productId = "";
        String productName = "";
        String productDesc = "";
        String PlayerId = "";
        String PlayerName = "";
        String PlayerLv = "";
        String VIPLV = "";
        String UnionName = "";

        String requestId = "";// 订单Id
        String accessKey = "";
        String ServerId = "";// 服务器Id
        String ServerName = "";// 服务器名字

        // 支付总价（元），取整
        String Money = "";
        // With a null payInfo, nothing is paid and nothing is reported.
        if (payInfo != null) {
            // A missing key or a price that is not a number stops the payment.
            try {
                JSONObject json = new JSONObject(payInfo);
                String price = json.getString("price");
                // The price is truncated toward zero to whole yuan, so "6.99" becomes "6".
                Money = (int) Float.parseFloat(price) + "";
                productId = json.getString("productId");
                PlayerId = json.getString("playerId");
                PlayerName = json.getString("playerName");
                PlayerLv = json.getString("playerLevel");
                VIPLV = json.getString("VIPLV");
                UnionName = json.getString("playerUnion");
                productName = json.getString("productName");
                productDesc = json.getString("productDesc");
                // OrderId serves both as the order id and, below, as the role extra info.
                requestId = json.getString("OrderId");
                accessKey = json.getString("accessKey");
                ServerId = json.getString("serverID");
                ServerName = json.getString("serverName");
            } catch (Exception e) {
                Log.e(TAG, "payInfo is not valid, so nothing is paid: " + payInfo, e);
                return;
            }

            final PayParams params = new PayParams();

            params.setOrderId(requestId); // 订单Id
            params.setRoleId(PlayerId); // 游戏角色Id
            params.setRoleLevel(PlayerLv); // 游戏角色等级
            params.setRoleName(PlayerName); // 游戏角色名

            // Every payment uses the same fixed values: a rate of 10, a balance of 0 and a count
            // of 1.
            params.setExchangeRate("10"); // 与1元对应的游戏代币数量
            params.setRoleBalance("0"); // 购买之前的游戏币余额
            params.setRoleVIPLevel(VIPLV); // VIP等级
            params.setRoleParty(UnionName); // 角色所属帮派
            params.setMoney(Money); // 充值金额
            params.setCount(1); // 购买数量
            params.setProductId(productId);

            params.setProductName(productName);

            params.setProductDesc(productDesc);

            // accessKey travels to the SDK in the order extra info.
            params.setoExInfo(accessKey);

            params.setrExInfo(requestId);
            params.setServerId(ServerId);

            params.setServerName(ServerName);

            // params is final so the posted Runnable can read it. Pay results are not forwarded to
            // Unity.
            instance.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    GarnonorSDK.pay(instance, params,
                            new GamePayCallBack() {

                                @Override
                                public void paySuccess() {

                                }

                                @Override
                                public void payFail() {

                                }

                                @Override
                                public void payCancel() {

                                }
                            });
                }
            });

        }

    }

    @Override
    public void SdkExtendCall(String callType, String data) {

    }


    /**
     * Reads CHANNEL from this activity's manifest meta-data. Returns null when the activity info
     * lookup fails or when CHANNEL is absent, since Bundle.getString gives null for a missing key.
     */
    public String GetChannelID() {
        ActivityInfo activityInfo;
        String channel = null;
        try {
            // 读取当前Activity的meta-data中的CHANNEL
            PackageManager packageManager = instance.getPackageManager();
            activityInfo = packageManager.getActivityInfo(
                    instance.getComponentName(),
                    PackageManager.GET_META_DATA);
            channel = activityInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
