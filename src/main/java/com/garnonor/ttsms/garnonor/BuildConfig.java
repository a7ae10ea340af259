package com.garnonor.ttsms.garnonor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
