/*
 * Adapts BDGameSDK to the integration layer through a lazily created singleton. parseSDKParams
 * reads the configuration. initSDK registers activity lifecycle forwarding and starts the SDK's
 * asynchronous init. After that, login, pay and the account listeners drive the SDK and report
 * outcomes through SDKHelper, UserManager and the game's pay callback. A single state field,
 * compared by enum order, records progress from default through initing, inited, logging in and
 * logged in. If login is called before init, it sets loginAfterInit so that the init callback
 * resumes the login.
 */
package com.garnonor.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.userApi.UserManager;
import com.garnonor.integrate.util.NetWorkUtil;

import java.math.BigDecimal;

public class BaiduSDK {

    private static BaiduSDK instance;
    private String appID, appKey;
    private BDGameSDKSetting.Domain domain;
    /**
     * Progress of the SDK. isInited and login compare ordinals, so the declaration order of
     * SDKState decides which states count as initialized.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Raw configuration text. Only the value "2" selects landscape; any other value gives
     * portrait.
     */
    private String isLandscape;
    private ActivityAdPage mActivityAdPage;
    private ActivityAnalytics mActivityAnalytics;
    /**
     * Set by login when it is called before init has finished, so that a successful init callback
     * goes straight on to login.
     */
    private boolean loginAfterInit = false;

    /**
     * Declaration order matters: StateInited and every constant after it count as inited in
     * isInited and login.
     */
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static BaiduSDK getInstance() {
        if (instance == null)
            instance = new BaiduSDK();
        return instance;
    }


    /**
     * Reads the app id, key, domain and orientation into fields. A Domain of DEBUG in any letter
     * case selects the debug domain; any other value, including a missing one (equalsIgnoreCase on
     * null is false), gives RELEASE.
     */
    private void parseSDKParams(SDKConfigData params) {

        appID = params.getValue("thirdAppId");
        appKey = params.getValue("thirdAppKey");
        String domain = params.getValue("Domain");
        isLandscape = params.getValue("isLandscape");
        if ("DEBUG".equalsIgnoreCase(domain)) {
            this.domain = BDGameSDKSetting.Domain.DEBUG;
        } else {
            this.domain = BDGameSDKSetting.Domain.RELEASE;
        }
    }

    /**
     * Parses first because initSDK(Activity) reads appID, appKey, domain and isLandscape from the
     * fields that parseSDKParams sets.
     */
    public void initSDK(final Activity context, SDKConfigData params) {
        parseSDKParams(params);
        initSDK(context);
    }

    public void initSDK(final Activity context) {
        // Set before anything else. login treats StateIniting as not yet inited, so another login
        // call made during init starts init again.
        state = SDKState.StateIniting;

        mActivityAnalytics = new ActivityAnalytics(context);
        mActivityAdPage = new ActivityAdPage(context, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
            }
        });
        // Forwards host activity events. Resume and pause reach the ad page, analytics and
        // BDGameSDK; stop and destroy reach only the ad page; back press does nothing.
        SDKGarnonor.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onResume() {
                mActivityAdPage.onResume();
                mActivityAnalytics.onResume();
                BDGameSDK.onResume(context);
            }

            @Override
            public void onStop() {
                mActivityAdPage.onStop();
            }

            @Override
            public void onPause() {
                mActivityAdPage.onPause();
                mActivityAnalytics.onPause();
                BDGameSDK.onPause(context);
            }

            @Override
            public void onDestroy() {
                mActivityAdPage.onDestroy();
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        });
        BDGameSDKSetting setting = new BDGameSDKSetting();

        // appID must be decimal integer text. Otherwise Integer.parseInt throws
        // NumberFormatException and BDGameSDK.init is never reached.
        setting.setAppID(Integer.parseInt(appID));

        setting.setAppKey(appKey);

        setting.setDomain(domain);

        if (isLandscape.equals("2")) {
            setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        } else {
            setting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        }

        // Init finishes asynchronously. Code 0 marks the SDK inited, reports success and resumes a
        // deferred login. Any other code resets the state to default, so a later login starts init
        // again.
        BDGameSDK.init(context, setting, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode) {
                    case 0:
                        state = SDKState.StateInited;
                        SDKHelper.initSuccess();
                        if (loginAfterInit) {
                            login(context);
                        }
                        break;

                    default:
                        state = SDKState.StateDefault;
                        SDKHelper.initFail();
                        break;
                }
            }
        });
        // Called right after init has been started, without waiting for the init callback.
        BDGameSDK.getAnnouncementInfo(context);
    }

    /**
     * Before init, login records the request and starts init; the init callback then calls login
     * again. After init, if the network is up, it marks a login in progress and opens the SDK
     * login. When offline it reports nothing.
     */
    public void login(final Activity context) {
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initSDK(context);
        } else {
            if (NetWorkUtil.isNetworkConnect(context)) {
                try {
                    state = SDKState.StateLogin;
                    BDGameSDK.login(new IResponse<Void>() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc, Void extraData) {
                            Log.d("baidu sdk login", "this resultCode is " + resultCode);
                            switch (resultCode) {
                                case 0:
                                    // context是调用SDK的Activity
                                    state = SDKState.StateLogined;

                                    // The SDK access token goes to UserManager.login together with
                                    // the activity.
                                    String token = BDGameSDK.getLoginAccessToken(); // token即授权码

                                    UserManager.getInstance().login(token, context);

                                    // Both account listeners are registered again on each
                                    // successful login, so a re-login after a session loss
                                    // installs them afresh.
                                    setSuspendWindowChangeAccountListener(context);
                                    setSessionInvalidListener(context);
                                    BDGameSDK.showFloatView(context);
                                    break;

                                // -20 and every other non-zero code are handled alike: the state
                                // falls back to inited, so login can be retried, and a failure is
                                // reported.
                                case -20:
                                    state = SDKState.StateInited;
                                    SDKHelper.loginFail();
                                    break;

                                default:
                                    state = SDKState.StateInited;
                                    SDKHelper.loginFail();
                                    break;
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reports success at once without calling BDGameSDK; the parameters only pass through to
     * SDKHelper.
     */
    public void submitExtraData(final Activity context, SubmitExtraDataParams params) {
        SDKHelper.submitDataSuccess(params);
    }


    public void logout() {
        BDGameSDK.logout();
    }

    /**
     * BDGameSDK.gameExit decides whether the game exits. Only its onGameExit callback closes the
     * float view, finishes the activity and ends the process with System.exit(0).
     */
    public void exitGame(final Activity context) {

        BDGameSDK.gameExit(context, new OnGameExitListener() {

            @Override
            public void onGameExit() {

                // 游戏销毁浮标
                BDGameSDK.closeFloatView(context);

                // 销毁主activity并退出进程
                context.finish();
                System.exit(0);
            }
        });
    }

    /**
     * Checks run in order: network, init, then login. The first failed check reports pay failure,
     * init cancel, or a toast asking the user to log in. The order is sent only when all three
     * checks pass.
     */
    public void pay(final Activity context, PayParams params) {

        // This is built before the checks below, so a money value that is not a number throws
        // even when offline or logged out.
        PayOrderInfo payOrderInfo = buildOrderInfo(params);

        if (!NetWorkUtil.isNetworkConnect(context)) {
            SDKHelper.payFail();
        } else if (!isInited()) {
            SDKHelper.initCancel();
        } else if (!BDGameSDK.isLogined()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT)
                    .show();
        } else if (payOrderInfo != null) {
            // Result mapping: -32 and -31 report payFail, -30 reports payCancel, and 0 calls the
            // game's paySuccess. Any other code reports nothing.
            BDGameSDK.pay(payOrderInfo, "", new IResponse<PayOrderInfo>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                    switch (resultCode) {
                        case -32: {
                            SDKHelper.payFail();
                            break;
                        }
                        case -31: {
                            SDKHelper.payFail();
                            break;
                        }

                        case -30:
                            SDKHelper.payCancel();
                            break;

                        case 0: {
                            SDKGarnonor.getInstance().getPayCallBack().paySuccess();
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns a fixed notify address. pay and buildOrderInfo do not use it.
     */
    public String GetNotifyUrl() {
        return "http://sdk.example:18082/server/baidu_notify_url.jsp";
    }

    /**
     * 构造订单信息
     */
    private PayOrderInfo buildOrderInfo(PayParams params) {
        // Ratio is fixed at 1, and the product description becomes the extra info. A null or empty
        // money string is treated as "0". Non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException. longValue drops anything below cents, so "6.999" gives 699.
        String cpOrderId = params.getOrderId();
        String goodsName = params.getProductName();
        String totalAmount = params.getMoney();
        String extInfo = params.getProductDesc();
        int ratio = 1;
        if (TextUtils.isEmpty(totalAmount))
            totalAmount = "0";
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(cpOrderId);
        payOrderInfo.setProductName(goodsName);
        // Yuan become cents. For example, "6" gives 600 and "6.5" gives 650.
        payOrderInfo.setTotalPriceCent(new BigDecimal(totalAmount).movePointRight(2).longValue());
        payOrderInfo.setRatio(ratio);
        payOrderInfo.setExtInfo(extInfo);

        return payOrderInfo;
    }

    /**
     * 设置Session失效监听, 失效时重新登录.
     */
    private void setSessionInvalidListener(final Activity context) {
        // Only result code 0 starts a new login. Because the state is already at least inited,
        // login goes straight to BDGameSDK.login.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    login(context);
                }
            }
        });
    }

    public void setSuspendWindowChangeAccountListener(final Activity context) {
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // 0 reports an account switch. -20 keeps the logged-in state but reports a login
                // failure. -21 drops back to inited and reports a failure. Other codes change
                // nothing.
                switch (resultCode) {
                    case 0:
                        state = SDKState.StateLogined;
                        SDKHelper.doSwitch();
                        break;
                    case -20:
                        state = SDKState.StateLogined;
                        SDKHelper.loginFail();
                        break;
                    case -21:
                        state = SDKState.StateInited;
                        SDKHelper.loginFail();
                        break;

                    default:
                        break;
                }
            }

        });
    }

    /**
     * True from StateInited onward, so the logging-in and logged-in states also count as inited.
     */
    public boolean isInited() {
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }
}
