package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class StyleableIds {
    public static final int[] InputNumberPad = R.styleable.InputNumberPad;
    public static final int[] PasswordField = R.styleable.PasswordField;
    public static final int[] PasswordInput = R.styleable.PasswordInput;
    public static final int[] RectangleCardView = R.styleable.RectangleCardView;
    public static final int RectangleCardView_heightPerWidth = R.styleable.RectangleCardView_heightPerWidth;

    private StyleableIds() {
    }
}
