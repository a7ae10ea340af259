/*
 * Drives the Baidu channel through the Unity-facing sdk object and directly through BaiduSDK. It
 * checks the messages Unity receives and the game callbacks that fire. Work posted to the main
 * looper runs only when a test calls ShadowLooper.idleMainLooper, so tests idle it before checking
 * channel answers. Login server answers arrive on the HTTP thread, so those tests wait with
 * waitFor.
 */
package com.garnonor.ttsms.garnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.sdk.BaiduSDK;
import com.garnonor.integrate.userApi.UserManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BaiduChannelTest extends SdkTestBase {

    /**
     * Filled by recordCallbacks' callbacks in the order they fire, sometimes from the HTTP thread;
     * tests compare its toString.
     */
    private final List<String> reached = new ArrayList<String>();

    /**
     * Initializes Baidu, lets the init answer run, then asks for login and reads the first login
     * message Unity receives.
     */
    private void initAndLogin() throws Exception {
        useBaidu();
        sdk.SdkInit();
        ShadowLooper.idleMainLooper();
        sdk.SdkShowLogin();
        unityLogin(1);
    }

    /** Game callbacks of the test's own, which note what reached them. */
    private void recordCallbacks() {
        // Replaces whatever callbacks GarnonorSDK stored, so it must be called again after
        // anything that runs initSDK.
        SDKGarnonor api = SDKGarnonor.getInstance();
        api.setInitCallBack(new GameInitCallBack() {
            public void initSuccess() {
                reached.add("initSuccess");
            }

            public void initFail() {
                reached.add("initFail");
            }
        });
        api.setLoginCallBack(new GameLoginCallBack() {
            public void loginSuccess(LoginResult result) {
                reached.add("loginSuccess " + result.getUserId());
            }

            public void loginFail() {
                reached.add("loginFail");
            }
        });
        api.setSubmitDataCallBack(new GameSubmitDataCallBack() {
            // Success and cancel record nothing, so only submit failures show up in reached.
            public void submitDataSuccess() {
            }

            public void submitDataFail() {
                reached.add("submitDataFail");
            }

            public void submitDataCancel() {
            }
        });
        api.setPayCallBack(new GamePayCallBack() {
            public void paySuccess() {
                reached.add("paySuccess");
            }

            public void payFail() {
                reached.add("payFail");
            }

            public void payCancel() {
                reached.add("payCancel");
            }
        });
    }

    /**
     * Polls every 50 ms, at most 100 times, so it waits up to five seconds. It never fails by
     * itself; the next assert catches a shortfall.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && reached.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void initGoesToBaiduWithTheConfigAndRegistersTheSwitchListenerOnSuccess() throws Exception {
        useBaidu();
        sdk.SdkInit();
        // The main looper has not run yet, so init has not answered and no switch callback is
        // registered.
        assertNull(SDKGarnonor.getInstance().getSwitchCallBack());
        ShadowLooper.idleMainLooper();
        assertTrue(BaiduSDK.getInstance().isInited());
        // With the base config the app id is 10001, the domain is debug and the orientation is
        // landscape.
        assertEquals(10001, BDGameSDK.getSetting().getAppID());
        assertEquals(BDGameSDKSetting.Domain.DEBUG, BDGameSDK.getSetting().getDomain());
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.getSetting().getOrientation());
        assertNotNull(SDKGarnonor.getInstance().getSwitchCallBack());

        // A second init applies the config again: Domain release gives RELEASE and isLandscape 1
        // gives PORTRAIT. Both are checked without idling the looper.
        setConfig("Domain", "release");
        setConfig("isLandscape", "1");
        sdk.SdkInit();
        assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.getSetting().getDomain());
        assertEquals(BDGameSDKSetting.Orientation.PORTRAIT, BDGameSDK.getSetting().getOrientation());
    }

    @Test
    public void aFailedInitReturnsToTheDefaultState() throws Exception {
        useBaidu();
        // An empty thirdAppKey makes init fail, which must leave both the inited flag and the
        // switch slot as they were.
        setConfig("thirdAppKey", "");
        sdk.SdkInit();
        ShadowLooper.idleMainLooper();
        assertFalse(BaiduSDK.getInstance().isInited());
        assertNull(SDKGarnonor.getInstance().getSwitchCallBack());
    }

    @Test
    public void aLoginAskedForDuringInitIsReplayedAfterIt() throws Exception {
        useBaidu();
        sdk.SdkInit();
        // Login is asked for before the looper runs, so init has not finished when the request
        // arrives.
        sdk.SdkShowLogin();
        assertFalse(BaiduSDK.getInstance().isInited());
        assertEquals("10001", unityLogin(1).getString("userid"));
        // init was asked twice, so the replayed login is too.
        unityLogin(2);
    }

    @Test
    public void loginSendsTheLoginServersAccountToUnity() throws Exception {
        initAndLogin();
        // Kept so the test can log in a second time with the same channel token.
        String token = BDGameSDK.getLoginAccessToken();
        assertEquals("10001", unityLogin(1).getString("userid"));
        // The channel Unity gets, 1001, comes from the config, not from the login server.
        assertEquals("1001", unityLogin(1).getString("channel"));
        // The same channel token is the same account.
        UserManager.getInstance().login(token, activity);
        assertEquals("10001", unityLogin(2).getString("userid"));
    }

    @Test
    public void anErrorOrNoAnswerFromTheLoginServerFailsTheLogin() throws Exception {
        useBaidu();
        recordCallbacks();
        // An empty token draws an error answer; then the server is stopped, so the second request
        // gets no answer at all. Both requests must fail, and each one's result is waited for on
        // the HTTP thread.
        UserManager.getInstance().login("", activity);
        waitFor(1);
        loginServer.stop(0);
        loginServer = null;
        UserManager.getInstance().login("token", activity);
        waitFor(2);
        assertEquals("[loginFail, loginFail]", reached.toString());
    }

    @Test
    public void logoutEndsInANewLogin() throws Exception {
        initAndLogin();
        // Logout sends CALLBACK_LOGOUT as the second message, then a new login as the third, with
        // the next user id, 10002.
        sdk.SdkLogout();
        assertEquals("CALLBACK_LOGOUT", unityMessage(2).getString("callbackType"));
        assertEquals("10002", unityLogin(3).getString("userid"));
    }

    @Test
    public void exitLeavesItToBaidusExitListener() throws Exception {
        initAndLogin();
        // The exit listener is registered only once the posted exit work runs. Unity has still
        // received only the first login message.
        assertNull(BDGameSDK.getGameExitListener());
        sdk.SdkExit();
        ShadowLooper.idleMainLooper();
        assertNotNull(BDGameSDK.getGameExitListener());
        assertEquals(1, UnityPlayer.sentMessages.size());
    }

    @Test
    public void payOrdersThePriceInCents() throws Exception {
        initAndLogin();
        // PAY_INFO's price is ordered as 600 cents; money "0.5" set directly gives 50.
        sdk.SdkPay(PAY_INFO);
        assertEquals(600, BDGameSDK.getLastPayOrder().getTotalPriceCent());
        PayParams params = new PayParams();
        params.setMoney("0.5");
        BaiduSDK.getInstance().pay(activity, params);
        assertEquals(50, BDGameSDK.getLastPayOrder().getTotalPriceCent());
    }

    @Test
    public void payAnswersReachTheGameAndUnpaidIsAFailure() throws Exception {
        initAndLogin();
        recordCallbacks();
        // The first pay runs before any result is set and ends in payFail. Result 0 then gives
        // paySuccess and -30 gives payCancel, all delivered in order once the looper runs.
        PayParams params = new PayParams();
        params.setMoney("6");
        BaiduSDK.getInstance().pay(activity, params);
        BDGameSDK.setNextPayResult(0);
        BaiduSDK.getInstance().pay(activity, params);
        BDGameSDK.setNextPayResult(-30);
        BaiduSDK.getInstance().pay(activity, params);
        ShadowLooper.idleMainLooper();
        assertEquals("[payFail, paySuccess, payCancel]", reached.toString());
    }

    @Test
    public void payChecksNetworkThenInitThenLogin() throws Exception {
        useBaidu();
        recordCallbacks();
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, pay fails at once; with the network back but no init, it reports
        // initFail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BaiduSDK.getInstance().pay(activity, new PayParams());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        BaiduSDK.getInstance().pay(activity, new PayParams());
        assertEquals("[payFail, initFail]", reached.toString());

        // SdkInit stores the game's own init callback, so the recording callbacks are set again
        // after it.
        sdk.SdkInit();
        ShadowLooper.idleMainLooper();
        recordCallbacks();
        BaiduSDK.getInstance().pay(activity, new PayParams());
        ShadowLooper.idleMainLooper();
        // Without a login, pay only shows a toast and adds nothing to reached.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("[payFail, initFail]", reached.toString());
    }

    @Test
    public void theFloatWindowSwitchesOrFailsByResultCode() throws Exception {
        initAndLogin();
        // Code 0 is a switch and sends CALLBACK_LOGOUT. Code -1 sends nothing, as the final total
        // of three messages confirms.
        BDGameSDK.getChangeAccountListener().onResponse(0, "", null);
        assertEquals("CALLBACK_LOGOUT", unityMessage(2).getString("callbackType"));
        BDGameSDK.getChangeAccountListener().onResponse(-1, "", null);
        // A failed switch opens login again.
        BDGameSDK.getChangeAccountListener().onResponse(-21, "", null);
        assertEquals("10002", unityLogin(3).getString("userid"));
        assertEquals(3, UnityPlayer.sentMessages.size());
    }

    @Test
    public void anExpiredSessionLogsInAgain() throws Exception {
        initAndLogin();
        // An expired session starts a new login at once, so the second message carries account
        // 10002.
        BDGameSDK.getSessionInvalidListener().onResponse(0, "", null);
        assertEquals("10002", unityLogin(2).getString("userid"));
    }
}
