package com.selbenex.flashlight;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
