/*
 * Mutable holder pairing a push token string with the platform and notification system it belongs
 * to.
 */
package com.torbevio.firebasetester.models.events

import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum

class CurrentDeviceTokenUpdateEvent(var platform: PlatformEnum, var notificationSystem: NotificationSystemEnum, var token: String)
