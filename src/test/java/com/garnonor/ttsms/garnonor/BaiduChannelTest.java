package com.garnonor.ttsms.garnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.sdk.BaiduSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class BaiduChannelTest extends SdkTestBase {

    @Test
    public void initGoesToBaiduAndRegistersTheSwitchListenerOnSuccess() throws Exception {
        useBaidu();
        sdk.SdkInit();
        assertNull(SDKGarnonor.getInstance().getSwitchCallBack());
        ShadowLooper.idleMainLooper();
        assertTrue(BaiduSDK.getInstance().isInited());
        assertEquals(10001, BDGameSDK.getSetting().getAppID());
        assertEquals(BDGameSDKSetting.Domain.DEBUG, BDGameSDK.getSetting().getDomain());
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.getSetting().getOrientation());
        assertNotNull(SDKGarnonor.getInstance().getSwitchCallBack());
    }

    @Test
    public void loginSendsTheLoginServersAccountToUnity() throws Exception {
        useBaidu();
        sdk.SdkInit();
        ShadowLooper.idleMainLooper();
        sdk.SdkShowLogin();
        String message = unityMessage(1);
        assertTrue(message, message.contains("CALLBACK_LOGIN"));
        assertTrue(message, message.contains("\\\"userid\\\":\\\"10001\\\""));
        assertTrue(message, message.contains("\\\"channel\\\":\\\"1001\\\""));
    }
}
