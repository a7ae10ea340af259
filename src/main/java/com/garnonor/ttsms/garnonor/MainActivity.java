/*
 * Forwards each lifecycle event to SDKGarnonor after the Unity activity has handled it, so the
 * registered channel sees events in the same order as the activity.
 */
package com.garnonor.ttsms.garnonor;

import android.content.Intent;

import com.garnonor.integrate.api.SDKGarnonor;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. Unity runs in it; its lifecycle reaches the channel through SDKGarnonor.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onStart() {
        super.onStart();
        SDKGarnonor.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKGarnonor.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKGarnonor.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKGarnonor.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The channel is told last, after UnityPlayerActivity's own onDestroy has returned.
        super.onDestroy();
        SDKGarnonor.getInstance().onDestroy();
    }

    // The game leaves through SdkExit, so back does not finish the activity here.
    @Override
    public void onBackPressed() {
        SDKGarnonor.getInstance().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to Unity first, then to the channel, which sees every request code,
        // including ones it did not start.
        super.onActivityResult(requestCode, resultCode, data);
        SDKGarnonor.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
