package com.garteno.wanyuehui;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
