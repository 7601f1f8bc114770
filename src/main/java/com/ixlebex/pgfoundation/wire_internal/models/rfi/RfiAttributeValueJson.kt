/*
 * Serializable string value with an optional type that defaults to null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
@Suppress("MaxLineLength")
data class RfiAttributeValueJson(
    val value: String,
    val type: String?  = null
)
