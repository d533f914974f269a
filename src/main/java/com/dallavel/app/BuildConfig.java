package com.dallavel.app;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
