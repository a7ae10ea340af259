/*
 * Every hook is empty, so a subclass overrides only what it uses and the rest are ignored.
 * SDKGarnonor uses a plain instance as its default.
 */
package com.garnonor.integrate.adapter;

import android.content.Intent;

/**
 * The game activity's lifecycle, as SDKGarnonor forwards it. A channel overrides the hooks it needs.
 */
public class ActivityListenerAdapter {

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
