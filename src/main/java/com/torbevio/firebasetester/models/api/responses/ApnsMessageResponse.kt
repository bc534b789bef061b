/*
 * Adapts a reply with two id headers and a reason to SendPushResponse; the reason is the error
 * message, and a null or empty reason counts as sent.
 */
package com.torbevio.firebasetester.models.api.responses

data class ApnsMessageResponse(

    var apnsIdHeader: String? = null,
    var apnsUniqueIdHeader: String? = null,
    var reason: String? = null

) : SendPushResponse {

    override val errorMessage: String?
        get() = reason

    override val messageId: String?
        get() {

            val str = apnsUniqueIdHeader
            // The whole of apnsUniqueIdHeader must match alphanumeric groups of 8-4-4-4-12 joined
            // by dashes, or messageId is null; apnsIdHeader is never read here.
            val reg = Regex("[0-9A-Za-z]{8}([-][0-9A-Za-z]{4}){3}[-][0-9A-Za-z]{12}")

            if (str != null && str.matches(reg))
                return str

            return null
        }

    override val isSent: Boolean
        get() = reason.isNullOrEmpty()
}
