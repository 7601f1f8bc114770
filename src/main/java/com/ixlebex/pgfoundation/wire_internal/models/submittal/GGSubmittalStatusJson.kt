/*
 * Carries a submittal status to and from JSON, with the "id" key read into uid and non-null key
 * and value strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalStatusUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalStatusJson(
    @SerialName("id")
    val uid: GGSubmittalStatusUid,

    val key: String,

    val value: String
)
