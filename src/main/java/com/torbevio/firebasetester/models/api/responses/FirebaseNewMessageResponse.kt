/*
 * Maps a reply carrying name and error to SendPushResponse; a null or empty error counts as sent.
 */
package com.torbevio.firebasetester.models.api.responses

data class FirebaseNewMessageResponse(

    var name: String?,
    var error: String?

) : SendPushResponse {

    override val errorMessage: String?
        get() = error

    override val messageId: String?
        get() {

            val str = name
            // find returns the first digit, colon, 16 digits, percent sign and alphanumeric run
            // found anywhere in name, and null when none is found.
            val reg = Regex("[0-9]:[0-9]{16}[%][0-9A-Za-z]+")

            if (str != null)
                return reg.find(str)?.value

            return null
        }

    override val isSent: Boolean
        get() = error.isNullOrEmpty()
}
