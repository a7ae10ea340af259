package com.garnonor.ttsms.garnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnonor.integrate.api.SDKGarnonor;

import org.junit.Test;

public class SimulateChannelTest extends SdkTestBase {

    @Test
    public void initShowsTheConfigAndRegistersTheSwitchListenerOnConfirm() {
        sdk.SdkInit();
        assertNull(SDKGarnonor.getInstance().getSwitchCallBack());
        String message = confirm();
        assertTrue(message, message.contains("thirdAppId=10001"));
        assertNotNull(SDKGarnonor.getInstance().getSwitchCallBack());
    }
}
