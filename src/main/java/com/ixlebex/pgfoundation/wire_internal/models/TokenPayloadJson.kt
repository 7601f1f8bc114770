/*
 * Module-internal serializable token payload; its "userid" JSON key maps to oxygenId.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenPayloadJson(
    @SerialName("userid")
    val oxygenId: String,
)
