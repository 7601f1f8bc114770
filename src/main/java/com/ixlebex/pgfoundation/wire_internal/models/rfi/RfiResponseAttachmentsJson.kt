/*
 * Serializable model holding one optional sync token, which is null when the input omits it.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RfiResponseAttachmentsJson(
    val syncToken: String? = null
)
