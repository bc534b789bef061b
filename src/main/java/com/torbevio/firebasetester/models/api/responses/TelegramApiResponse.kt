/*
 * Holds a reply reduced to its single ok flag.
 */
package com.torbevio.firebasetester.models.api.responses

data class TelegramApiResponse(

    var ok: Boolean,
)
