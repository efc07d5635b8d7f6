package com.torbezo.ttec;

public final class BuildConfig {

    public static final boolean DEBUG = false;
}
