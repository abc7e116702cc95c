package com.brametra.branifyd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
