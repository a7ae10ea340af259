/*
 * Checks the simulate channel, the default once startGame has run, by calling GarnonorGameSdk as
 * Unity would and confirming each dialog the channel shows. Most tests open with SdkInit and a
 * confirm, which answers the init dialog so that later confirms reach the dialogs of the calls
 * under test. The count given to login and unityMessage is the expected message's position among
 * all that Unity has received, counting from 1.
 */
package com.garnonor.ttsms.garnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.garnonor.achive.SimulateSDK;
import com.garnonor.achive.simulateactivity.SimulateLoginActivity;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.BindZoneParams;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameInviteCallBack;
import com.garnonor.integrate.callback.GameLikeCallBack;
import com.garnonor.integrate.callback.GameShareCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.helper.SDKHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SimulateChannelTest extends SdkTestBase {

    /**
     * Shows the simulated login, confirms it, and checks that the userid Unity received appears in
     * the dialog as userId=.
     */
    private JSONObject login(int count) throws Exception {
        sdk.SdkShowLogin();
        String shown = confirm();
        JSONObject login = unityLogin(count);
        assertTrue(shown, shown.contains("userId=" + login.getString("userid")));
        return login;
    }

    private void enterGame() {
        // The last argument, 1700000000, comes back as rExInfo when exit submits the role.
        sdk.FrameEnterGame("r1", "Ann", "s1", "One", "12", "3", "Wolves", 1700000000L);
    }

    @Test
    public void initShowsTheConfigAndRegistersTheSwitchListenerOnConfirm() {
        sdk.SdkInit();
        // No switch listener exists until the init dialog is confirmed.
        assertNull(SDKGarnonor.getInstance().getSwitchCallBack());
        String message = confirm();
        // The init dialog lists the configured settings, such as thirdAppId 10001 and the DEBUG
        // domain.
        assertTrue(message, message.contains("thirdAppId=10001"));
        assertTrue(message, message.contains("Domain=DEBUG"));
        assertNotNull(SDKGarnonor.getInstance().getSwitchCallBack());
    }

    @Test
    public void loginSendsANewSimulatedAccountToUnity() throws Exception {
        sdk.SdkInit();
        confirm();
        // Init sends Unity nothing, so the first login is message 1 and the second is message 2.
        JSONObject first = login(1);
        assertEquals("1000", first.getString("channel"));
        // The shipped sub-channel equals the channel, so Unity gets it empty.
        assertEquals("", first.getString("subChannel"));
        assertTrue(first.getString("token").length() > 0);
        // Each login makes a new simulated account, so the two userids differ.
        assertNotEquals(first.getString("userid"), login(2).getString("userid"));
    }

    @Test
    public void aFailedLoginOpensLoginAgain() {
        sdk.SdkInit();
        confirm();
        sdk.SdkShowLogin();
        AlertDialog first = latestDialog();
        sdk.SdkShowLogin();
        assertSame("a login in progress is not opened twice", first, latestDialog());
        // Only loginFail, not a second SdkShowLogin, brings up a new login dialog.
        SDKHelper.loginFail();
        assertNotSame(first, latestDialog());
    }

    @Test
    public void logoutSwitchesAccountAndEndsInANewLogin() throws Exception {
        sdk.SdkInit();
        confirm();
        String firstUser = login(1).getString("userid");
        sdk.SdkLogout();
        // Logout reaches Unity as message 2, then shows a new login dialog and starts
        // SimulateLoginActivity.
        assertEquals("CALLBACK_LOGOUT", unityMessage(2).getString("callbackType"));
        AlertDialog loginDialog = latestDialog();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimulateLoginActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the switch screen itself
        // from that intent.
        SimulateLoginActivity switchScreen = Robolectric
                .buildActivity(SimulateLoginActivity.class, started).setup().get();
        // Confirms the dialog that the switch screen shows, which finishes that screen.
        confirm();
        assertTrue(switchScreen.isFinishing());
        // Answering the login dialog opened before the switch screen gives Unity's third message,
        // a new account.
        confirm(loginDialog);
        assertNotEquals(firstUser, unityLogin(3).getString("userid"));
    }

    @Test
    public void exitSubmitsTheRoleOnlyAfterEnteringTheGame() throws Exception {
        sdk.SdkInit();
        confirm();
        sdk.SdkExit();
        // Before enterGame, exit shows only its own dialog, and Unity gets CALLBACK_EXIT as
        // message 1.
        confirm();
        assertEquals("CALLBACK_EXIT", unityMessage(1).getString("callbackType"));
        AlertDialog exitDialog = latestDialog();

        enterGame();
        // Answers the submission dialog for entering the game, which sends Unity nothing, so the
        // next exit is message 2.
        confirm();
        sdk.SdkExit();
        // After enterGame, confirming the exit dialog is followed by a role submission of type 4
        // whose rExInfo is the last value passed to FrameEnterGame.
        confirm();
        String submitted = confirm();
        assertTrue(submitted, submitted.contains("submitType=4"));
        assertTrue(submitted, submitted.contains("rExInfo=1700000000"));
        assertEquals("CALLBACK_EXIT", unityMessage(2).getString("callbackType"));
        // The latest dialog is no longer the first exit's, so the second exit showed dialogs of
        // its own.
        assertNotSame(exitDialog, latestDialog());
    }

    @Test
    public void roleEventsSubmitTheirTypes() {
        sdk.SdkInit();
        confirm();
        enterGame();
        // Each role event shows its submission: 1 for entering, 2 for creating, 3 for levelling up
        // with the new level 13.
        assertTrue(confirm().contains("submitType=1, roleId=r1"));
        sdk.FrameCreateRole("r1", "Ann", "s1", "One", "1", "0", "", 1700000000L);
        assertTrue(confirm().contains("submitType=2"));
        sdk.FrameLevelUp("r1", "Ann", "s1", "One", "13", "3", "Wolves", 1700000000L);
        assertTrue(confirm().contains("submitType=3, roleId=r1, roleName=Ann, roleLevel=13"));
    }

    @Test
    public void payTruncatesThePriceAndPaysNothingWhenAKeyIsMissing() {
        sdk.SdkInit();
        confirm();
        sdk.SdkPay(PAY_INFO);
        String shown = confirm();
        assertTrue(shown, shown.contains("orderId=o-77, productId=gem60, productName=60 gems"));
        // 6.99 becomes 6: the price is truncated, not rounded.
        assertTrue(shown, shown.contains("money=6, count=1"));
        // accessKey is passed as oExInfo, and OrderId as rExInfo as well as orderId.
        assertTrue(shown, shown.contains("oExInfo=k-9, rExInfo=o-77"));

        sdk.SdkPay(PAY_INFO.replace("\"playerLevel\"", "\"level\""));
        // With a key missing, no pay dialog appears, so the latest dialog is the pay dialog
        // already confirmed, which no longer shows.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void channelIdComesFromTheActivitysMetaData() {
        // Needs no SdkInit; with the default config the channel id is simulate.
        assertEquals("simulate", sdk.GetChannelID());
    }

    @Test
    public void lifecycleReachesTheChannelAfterInit() {
        // SdkInit alone, without confirming its dialog, is enough for lifecycle calls to reach the
        // channel, which shows a toast for each.
        sdk.SdkInit();
        controller.pause();
        assertEquals("渠道端检测到了onPause执行！", ShadowToast.getTextOfLatestToast());
        controller.resume();
        assertEquals("渠道端检测到了onResume执行！", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertEquals("渠道端检测到了onBackPressed执行！", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(1, 0, null);
        assertEquals("渠道端检测到了onActivityResult执行！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelCallsReachTheGamesCallbacks() {
        final List<String> reached = new ArrayList<String>();
        SDKGarnonor api = SDKGarnonor.getInstance();
        api.setShareCallBack(new GameShareCallBack() {
            @Override
            public void shareSuccess() {
                reached.add("share");
            }
        });
        api.setLikeCallBack(new GameLikeCallBack() {
            @Override
            public void likeSuccess() {
                reached.add("like");
            }
        });
        api.setInviteCallBack(new GameInviteCallBack() {
            @Override
            public void inviteSuccess() {
                reached.add("invite");
            }
        });
        api.setSubmitDataCallBack(new GameSubmitDataCallBack() {
            @Override
            public void submitDataSuccess() {
                reached.add("submit");
            }

            @Override
            public void submitDataFail() {
            }

            @Override
            public void submitDataCancel() {
            }
        });
        // Each channel call shows a dialog, and confirming it calls the matching callback set on
        // SDKGarnonor; no SdkInit is needed.
        SimulateSDK channel = SimulateSDK.getInstance();
        channel.share(activity, new ShareParams());
        confirm();
        channel.parise(activity, new PariseParams());
        confirm();
        channel.invite(activity, new InviteParams());
        confirm();
        // bindZone, submitExtraData and setData each end in submitDataSuccess, which gives the
        // three submit entries.
        channel.bindZone(activity, new BindZoneParams());
        confirm();
        channel.submitExtraData(activity, new SubmitExtraDataParams());
        confirm();
        channel.setData(activity, new SubmitExtraDataParams());
        // The setData dialog carries the title of a simulated submission to the channel server.
        assertEquals("向渠道服务器提交数据模拟", shadowOf(latestDialog()).getTitle().toString());
        confirm();
        assertEquals("[share, like, invite, submit, submit, submit]", reached.toString());
        channel.setFloatVisible(activity, true);
        assertEquals("setFloatVisible == > true", ShadowToast.getTextOfLatestToast());
    }
}
