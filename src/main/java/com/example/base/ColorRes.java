package com.example.base;

public final class ColorRes {
    public static final int colorRes = 2131100598;

    private ColorRes() {
    }
}
