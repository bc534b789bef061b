package com.torbevio.firebasetester.models.api.responses

import com.google.gson.annotations.SerializedName as b_2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Getter and field annotations both bind the same snake_case JSON keys.
 */
data class HuaweiAuthResponse(

    @get:JsonProperty("access_token")
    @field:b_2("access_token")
    var token: String? = null,

    @get:JsonProperty("expires_in")
    @field:b_2("expires_in")
    var expiresIn: Long = 0,

    @get:JsonProperty("token_type")
    @field:b_2("token_type")
    var type: String? = null
)
