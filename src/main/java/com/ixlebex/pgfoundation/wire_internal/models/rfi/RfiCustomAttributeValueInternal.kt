/*
 * Serializable pair of an id and a name, both nullable strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RfiCustomAttributeValueInternal(
    val id: String?,
    val name: String?,
)
