/*
 * Opens the simulated switch dialog on every onCreate, as type 2 with no LoginResult, so
 * recreating the activity shows the dialog again.
 */
package com.garnonor.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;

import com.garnonor.achive.SimulateSDK;

/**
 * The simulated channel's account switch: confirming its dialog ends the switch and this screen.
 */
public class SimulateLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimulateSDK.getInstance().showDialog(this, "模拟切换账号", "切换账号", 2, null);
    }
}
