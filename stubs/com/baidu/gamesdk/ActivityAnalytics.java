// Stand-in for the analytics of Baidu's game SDK (not rebuilt here): records nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

    public ActivityAnalytics(Activity context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
