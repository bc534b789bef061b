/*
 * Common view of each service's send reply: error text, extracted message id, success flag.
 */
package com.torbevio.firebasetester.models.api.responses

interface SendPushResponse {

    val errorMessage: String?

    val messageId: String?

    val isSent: Boolean
}
