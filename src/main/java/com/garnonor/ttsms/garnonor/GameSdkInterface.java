/*
 * Declares the calls that a Unity-hosted game makes into a channel SDK bridge: init, login,
 * logout, exit, pay, an extension hook, three role reports and three server address getters.
 * Results go back to Unity as messages sent to the UNITY_TARGET object's UNITY_METHOD, as
 * GarnonorGameSdk.unity3dSendMessage does.
 */
package com.garnonor.ttsms.garnonor;

public interface GameSdkInterface {
    /**
     * Interface fields are implicitly static and final, so TAG is computed once from the
     * interface's simple name.
     */
    public String TAG = GameSdkInterface.class.getSimpleName();

    public static final String UNITY_TARGET = "_SDK_Receive";
    // Unity监听函数
    public static final String UNITY_METHOD = "OnGameSdkCallback";

    public void SdkInit();

    public void SdkShowLogin();

    public void SdkLogout();

    public void SdkExit();

    public void SdkExtendCall(String callType, String data);

    public void SdkPay(String payInfo);

    public void FrameEnterGame(String playerid, String username, String serverID,
            String gameserver, String lv, String VipLv, String union_name,
            long roleCTime);

    public void FrameCreateRole(String playerid, String username,
            String serverID, String gameserver, String lv, String VipLv,
            String union_name, long roleCTime);

    public void FrameLevelUp(String playerid, String username, String serverID,
            String gameserver, String lv, String VipLv, String union_name,
            long roleCTime);

    /**
     * 接口地址，需要修改成对应的地址
     */

    // 登录接口
    public String GetLoginUrl();

    // 流水号接口
    public String GetRechargeNoUrl();

    // 充值结果通知接口
    public String GetNotifyUrl();
}
