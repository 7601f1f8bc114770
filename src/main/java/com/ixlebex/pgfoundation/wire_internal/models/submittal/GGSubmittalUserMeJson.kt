/*
 * Serializable user record with a list of role names, where uid maps to the JSON key "id".
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalUserMeJson(
    @SerialName("id")
    val uid: String,
    val roles: List<String>
)
