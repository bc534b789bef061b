/*
 * Represents a push message template whose body is a JSON string, plus flags for editing and
 * example use. getBeautifyJson re-formats that body. parseMessageIdFromAnswer picks a pattern by
 * notificationSystem, scans a server answer with it, and pairs every match with this same PushVM.
 */
package com.torbevio.firebasetester.models.viewmodel

import com.torbevio.firebasetester.models.Identifiable
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.google.gson.FormattingStyle
import com.google.gson.GsonBuilder

import tools.JsonTools

import java.io.Serializable
import java.util.ArrayList

class PushVM(
    override var id: Long,
    var name: String,
    var createTimestamp: Long = 0,
    var platform: PlatformEnum = PlatformEnum.ANDROID,
    var notificationSystem: NotificationSystemEnum = NotificationSystemEnum.FIREBASE,
    var firebaseApiVersion: FirebaseApiVersion = FirebaseApiVersion.NEW,
    var documentationUrl: String,
    var pushJson: String,
    var editable: Boolean = true,
    var isExample: Boolean = false
) : Identifiable, Serializable {

    fun getBeautifyJson(): String {
        // The body passes through JsonTools.parseJson before Gson re-serializes it with pretty
        // line breaks and indentation.
        return GsonBuilder().setFormattingStyle(FormattingStyle.PRETTY).create().toJson(JsonTools.parseJson(pushJson))
    }

    fun getTitleName() = name

    fun parseMessageIdFromAnswer(answerFromServer: String): List<Pair<PushVM, String>> {
        val messages: MutableList<Pair<PushVM, String>> = ArrayList()
        // This when has no else branch, so it compiles only while these three cases cover every
        // NotificationSystemEnum value.
        val regex = when (notificationSystem) {
            // One digit, a colon, sixteen digits, a percent sign, then alphanumerics, e.g.
            // "0:1234567890123456%abc".
            NotificationSystemEnum.FIREBASE -> "[0-9]:[0-9]{16}[%][0-9A-Za-z]+"
            // Any run of thirteen or more digits matches as a whole.
            NotificationSystemEnum.HUAWEI_PUSH -> "[0-9]{13,}"
            // Five alphanumeric groups of 8-4-4-4-12 characters joined by hyphens.
            NotificationSystemEnum.APNS -> "[0-9A-Za-z]{8}([-][0-9A-Za-z]{4}){3}[-][0-9A-Za-z]{12}"
        }
        // findAll yields non-overlapping matches from left to right, so an answer without matches
        // returns an empty list.
        Regex(regex).findAll(answerFromServer).forEach {
            messages.add(
                this to it.value
            )
        }
        return messages
    }

}
