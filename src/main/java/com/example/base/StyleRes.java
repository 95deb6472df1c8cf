/*
 * Holds the style resource id that BaseDialogFragment passes to setStyle in onCreate.
 */
package com.example.base;

public final class StyleRes {
    public static final int styleRes = 2132017464;

    private StyleRes() {
    }
}
