package com.huawei.hms.framework.common;

import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.torbevio.firebasetester.view.activities.MainActivity;

public abstract class ApiCompatHelper {

    public static InputConfiguration createInputConfiguration(int i, int i2, int i3) {
        // Arguments are width, height and image format, in that order.
        return new InputConfiguration(i, i2, i3);
    }

    public static KeyGenParameterSpec.Builder withKeySize256(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    public static KeyGenParameterSpec.Builder createKeyGenBuilder(String str) {
        // 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2).
        return new KeyGenParameterSpec.Builder(str, 3);
    }

    public static void noop() {
    }

    public static void setTextDirection(StaticLayout.Builder builder,
            TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static boolean shouldShowNotificationRationale(MainActivity activity) {
        // False on the first request and after "don't ask again". True only after an earlier
        // denial.
        return activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }

    public static int[] getInputOutputFormats(StreamConfigurationMap map) {
        // 34 is ImageFormat.PRIVATE. This returns the output formats a private-format input can be
        // reprocessed into.
        return map.getValidOutputFormatsForInput(34);
    }

    public static void noopOnce() {
    }
}
