/*
 * Maps a name and error reply to SendPushResponse; it is sent only when error is null or empty.
 */
package com.torbevio.firebasetester.models.api.responses

data class FirebaseOldMessageResponse(

    var name: String?,
    var error: String?

) : SendPushResponse {

    override val errorMessage: String?
        get() = error

    override val messageId: String?
        get() {

            val str = name
            // The match may sit inside a longer name, and only the matched part is returned as
            // messageId.
            val reg = Regex("[0-9]:[0-9]{16}[%][0-9A-Za-z]+")

            if (str != null)
                return reg.find(str)?.value

            return null
        }

    override val isSent: Boolean
        get() = error.isNullOrEmpty()
}
