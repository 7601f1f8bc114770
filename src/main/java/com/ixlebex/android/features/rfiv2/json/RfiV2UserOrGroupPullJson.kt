/*
 * Maps a user or group pulled from the server by uid, with an optional url and a type that tells
 * users from groups; unknown keys are ignored.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2UserOrGroupPullJson (
        @field:JsonProperty("uid") val uid: String,
        @field:JsonProperty("url") val url: String?,
        @field:JsonProperty("type") val type: RfiV2UserRequestType
)
