/*
 * Maps a code, msg and requestId reply to SendPushResponse; it counts as sent only when both code
 * and msg equal the companion constants exactly.
 */
package com.torbevio.firebasetester.models.api.responses

data class HuaweiMessageResponse(
    var code: String?,
    var msg: String?,
    var requestId: String,
    var ext: String?
) : SendPushResponse {

    companion object {

        const val DONE_SENDING_MSG = "Success"
        const val DONE_CODE = "80000000"
    }

    override val errorMessage: String?
        get() = msg

    override val messageId: String?
        get() {

            val str = requestId
            // requestId becomes messageId only if it consists entirely of 13 or more digits; a
            // 12-digit id or one containing letters gives null.
            val reg = Regex("[0-9]{13,}")

            if (str.matches(reg))
                return str

            return null
        }

    override val isSent: Boolean
        get() = DONE_SENDING_MSG == msg && DONE_CODE == code
}
