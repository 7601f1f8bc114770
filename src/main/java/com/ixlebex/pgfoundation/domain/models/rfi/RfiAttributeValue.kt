/*
 * Serializable string value with an optional type that becomes null when omitted.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RfiAttributeValue(
    val value: String,
    val type: String? = null,
)
