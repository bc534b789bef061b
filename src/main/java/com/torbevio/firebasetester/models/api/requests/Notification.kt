/*
 * Holds the title and body strings sent inside a push request body.
 */
package com.torbevio.firebasetester.models.api.requests

data class Notification(
    var title: String,
    var body: String
)
