/*
 * Gives each Robolectric test a freshly started game: startGame clears the static state that
 * earlier tests left, launches MainActivity and makes a new GarnonorGameSdk. Tests call the SDK
 * through sdk, answer its dialogs with confirm, and read Unity's messages through unityMessage and
 * unityLogin. setConfig and useBaidu edit the installed app's meta-data, so they change only what
 * is read from it afterwards.
 */
package com.garnonor.ttsms.garnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.gamesdk.BDGameSDK;
import com.garnonor.achive.SimulateSDK;
import com.garnonor.integrate.GarnonorSDK;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.sdk.BaiduSDK;
import com.garnonor.integrate.userApi.UserManager;
import com.garnonor.integrate.util.ConstantUtil;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import loginserver.LoginServer;

/**
 * Starts the game as Android and Unity would: MainActivity, then GarnonorGameSdk. A test plays the
 * user by confirming dialogs, and reads what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * SimulateChannelTest expects the 6.99 price to show as money=6, and it renames playerLevel
     * here to test a missing key.
     */
    protected static final String PAY_INFO = "{\"price\":\"6.99\",\"productId\":\"gem60\","
            + "\"playerId\":\"r1\",\"playerName\":\"Ann\",\"playerLevel\":\"12\",\"VIPLV\":\"3\","
            + "\"playerUnion\":\"Wolves\",\"productName\":\"60 gems\",\"productDesc\":\"gems\","
            + "\"OrderId\":\"o-77\",\"accessKey\":\"k-9\",\"serverID\":\"s1\",\"serverName\":\"One\"}";

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GarnonorGameSdk sdk;
    /**
     * Null unless useBaidu started a server; stopLoginServer stops it after each test.
     */
    protected HttpServer loginServer;

    @Before
    public void startGame() throws Exception {
        // The SDK's singletons outlive a test in Robolectric's class loader: each test starts anew.
        for (Class<?> c : new Class<?>[] {SimulateSDK.class, BaiduSDK.class, SDKGarnonor.class,
                UserManager.class}) {
            // A class without a static field named instance makes getDeclaredField throw, and
            // setup fails; the null target is ignored for static fields.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field isBaidu = GarnonorSDK.class.getDeclaredField("isBaidu");
        isBaidu.setAccessible(true);
        // Keeps a Baidu test's channel from carrying into the next test.
        isBaidu.set(null, false);
        BDGameSDK.logout();
        // The list is static, so clearing it lets every test count Unity's messages from 1.
        UnityPlayer.sentMessages.clear();
        // setup() runs create, start and resume, after the resets so that it sees the cleared
        // state.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = new GarnonorGameSdk();
    }

    @After
    public void stopLoginServer() {
        if (loginServer != null) loginServer.stop(0);
    }

    /** Changes a value of the installed app's config, as a build with another manifest would. */
    protected void setConfig(String key, String value) throws Exception {
        // Edits the PackageInfo that the shadow package manager hands out; metaData must already
        // exist, or this throws.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** Picks the Baidu channel, with the login server on this machine. */
    protected void useBaidu() throws Exception {
        setConfig("channel", String.valueOf(ConstantUtil.APP_BAIDU));
        loginServer = LoginServer.start(0);
        // The URL takes the port that the started server reports, so no fixed port is needed.
        setConfig("loginServer", "http://127.0.0.1:" + loginServer.getAddress().getPort() + "/login");
    }

    protected AlertDialog latestDialog() {
        // Runs posted work first so that a dialog shown from the main looper counts; the latest
        // dialog is returned even if it was dismissed, which a test can check with isShowing.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Taps the latest dialog's positive button and returns its message. */
    protected String confirm() {
        return confirm(latestDialog());
    }

    protected String confirm(AlertDialog dialog) {
        // Read before the click, whose work may show another dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work, such as callbacks and the next dialog, run before the test
        // goes on.
        ShadowLooper.idleMainLooper();
        return message;
    }

    /** Waits for Unity's count-th message: {callbackType, code, data}. */
    protected JSONObject unityMessage(int count) throws Exception {
        // Polls for about five seconds, 100 rounds of 50 ms, since answers such as a login through
        // the login server may come from another thread; count 1 reads index 0.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (UnityPlayer.sentMessages) {
                if (UnityPlayer.sentMessages.size() >= count) {
                    String line = UnityPlayer.sentMessages.get(count - 1);
                    // A line holds UnitySendMessage, the object, the method, then the JSON, so
                    // cutting at the first brace keeps the JSON.
                    return new JSONObject(line.substring(line.indexOf('{')));
                }
            }
            Thread.sleep(50);
        }
        fail("Unity received " + UnityPlayer.sentMessages + ", not " + count + " messages");
        return null;
    }

    /** The login that Unity received as its count-th message. */
    protected JSONObject unityLogin(int count) throws Exception {
        JSONObject message = unityMessage(count);
        assertEquals("CALLBACK_LOGIN", message.getString("callbackType"));
        assertEquals(1, message.getInt("code"));
        // data is itself a JSON string, so it is parsed again.
        return new JSONObject(message.getString("data"));
    }
}
