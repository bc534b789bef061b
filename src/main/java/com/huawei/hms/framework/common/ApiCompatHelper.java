/*
 * Static wrappers around newer Android platform calls: camera reprocessing input setup and format
 * lookup, keystore key-generation builder setup, StaticLayout text direction, and the
 * notification-permission rationale check. Most methods forward their arguments to one platform
 * call and return its result unchanged. No state is kept between calls.
 */
package com.huawei.hms.framework.common;

import android.graphics.ImageFormat;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.torbevio.firebasetester.view.activities.MainActivity;

public abstract class ApiCompatHelper {

    public static InputConfiguration createInputConfiguration(int width, int height, int format) {
        return new InputConfiguration(width, height, format);
    }

    /**
     * Returns the same builder it was given, so it can be chained after createKeyGenBuilder before
     * build is called.
     */
    public static KeyGenParameterSpec.Builder withKeySize256(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    /**
     * The two purpose flags are OR-ed together, so a key built from this builder can both encrypt
     * and decrypt.
     */
    public static KeyGenParameterSpec.Builder createKeyGenBuilder(String keystoreAlias) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static void noop() {
    }

    public static void setTextDirection(StaticLayout.Builder builder,
            TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    /**
     * Returns true only when the user has denied the notification permission before without
     * choosing not to be asked again, which is when an explanation should be shown ahead of
     * requesting it again.
     */
    public static boolean shouldShowNotificationRationale(MainActivity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }

    public static int[] getInputOutputFormats(StreamConfigurationMap map) {
        // This returns the output formats a private-format input can be reprocessed into.
        return map.getValidOutputFormatsForInput(ImageFormat.PRIVATE);
    }

    public static void noopOnce() {
    }
}
