// Stand-in for Unity's UnityPlayerActivity (the Unity engine can't be had here): an empty activity
// that makes itself UnityPlayer.currentActivity, as Unity's does when it starts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's, this creates and shows no UnityPlayer view.
        UnityPlayer.currentActivity = this;
    }
}
