package com.garvebex.mathwhiz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
