/*
 * Reads the display metrics from the context's resources on every call, so nothing is cached here.
 */
package net.dormevik.haihinhmotchu.tools;

import android.content.Context;

public class ScreenUtils {
    /**
     * The screen's width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen's height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
