/*
 * Token reply whose snake_case keys are bound for Jackson through getters and for Gson through
 * fields, so either parser fills the same properties; expiresIn defaults to 0.
 */
package com.torbevio.firebasetester.models.api.responses

import com.google.gson.annotations.SerializedName

import com.fasterxml.jackson.annotation.JsonProperty

data class HuaweiAuthResponse(

    @get:JsonProperty("access_token")
    @field:SerializedName("access_token")
    var token: String? = null,

    @get:JsonProperty("expires_in")
    @field:SerializedName("expires_in")
    var expiresIn: Long = 0,

    @get:JsonProperty("token_type")
    @field:SerializedName("token_type")
    var type: String? = null
)
