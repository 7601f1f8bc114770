/*
 * Outgoing user or group reference: only uid and type are written, without the url the pulled form
 * carries.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty

data class RfiV2UserPushJson (
        @field:JsonProperty("uid") val uid: String,
        @field:JsonProperty("type") val type: RfiV2UserRequestType
)
