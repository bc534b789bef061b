/*
 * Static helpers for notification channels, notification builders, configuration color mode,
 * canvas clipping and a one-level file walk. Channels are created with fixed IDs at default
 * importance. The enable and color helpers adjust a channel object that the caller then registers
 * with NotificationManager. setHwPushChannelId uses the same ID string as createHwPushChannel, so
 * a notification built with it lands in that channel.
 */
package com.huawei.hms.framework.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class SdkCompatHelper {

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static NotificationChannel createDataPushChannel(String name) {
        return new android.app.NotificationChannel("huawei_data_push_tester_notification_channel", name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Vibration, lights and light color only take effect if set before the channel is registered;
     * after registration the system keeps the settings it first received.
     */
    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel createNotificationPushChannel(String name) {
        return new android.app.NotificationChannel("huawei_notification_push_tester_notification_channel", name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHwPushChannel(String name) {
        return new android.app.NotificationChannel("HwPushChannelID", name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void noop() {
    }

    /**
     * The channel with this ID must already be registered, for example one from
     * createHwPushChannel, or the system will not show notifications posted to it.
     */
    public static void setHwPushChannelId(Notification.Builder builder) {
        builder.setChannelId("HwPushChannelID");
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the field directly, so any color-mode bits already in the configuration are
        // replaced by this value rather than merged.
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the canvas's current clip, so later drawing inside it is
        // skipped.
        canvas.clipOutRect(rectF);
    }

    public static void walkFileTree(Path path, Set<FileVisitOption> set,
            FileVisitor<? super Path> fileVisitor) {
        try {
            // A max depth of 1 visits the start path and only its direct entries, without
            // descending into subdirectories. A checked IOException from the walk reaches the
            // caller undeclared through rethrow.
            Files.walkFileTree(path, set, 1, fileVisitor);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static NotificationChannel createFirebaseTesterChannel(String name) {
        return new NotificationChannel("firebase_tester_notification_channel", name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.GREEN);
    }
}
