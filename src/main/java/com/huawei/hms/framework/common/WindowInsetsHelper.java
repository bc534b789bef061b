/*
 * Builds WindowInsets by hand. A caller first gets a builder from createBuilder, either empty or
 * copied from existing insets, then applies setters for the inset types it wants to change, and
 * finally builds the result itself. Each setter changes only its own inset type on the builder.
 */
package com.huawei.hms.framework.common;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of every inset in windowInsets, so the setters that follow override only
     * the types they are called for.
     */
    public static WindowInsets.Builder createBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
