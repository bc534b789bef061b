/*
 * Request body pairing a target token string with a Notification payload.
 */
package com.torbevio.firebasetester.models.api.requests

data class FirebaseNewMessageBody(

    var token: String,
    var notification: Notification
)
