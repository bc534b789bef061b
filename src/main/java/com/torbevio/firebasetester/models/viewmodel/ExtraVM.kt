/*
 * Groups six mutable strings in a data class, giving value-based equality and copy.
 */
package com.torbevio.firebasetester.models.viewmodel

data class ExtraVM(
    var version: String,
    var flatIconUrl: String,
    var icons8Url: String,
    var developerMail: String,
    var otherApps: String,
    var rateTheApp: String
)
