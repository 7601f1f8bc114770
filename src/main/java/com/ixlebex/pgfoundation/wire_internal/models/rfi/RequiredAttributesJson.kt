/*
 * Serializable attribute name with its values, empty by default but nullable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
internal data class RequiredAttributesJson(
    val name: String,
    val values: List<RfiAttributeValueJson>? = listOf()
)
