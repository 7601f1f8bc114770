/*
 * Serializable name paired with a value list; an absent list decodes as empty, while an explicit
 * null stays null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class PermittedAttributesJson(
        val name: String,
        val values: List<RfiAttributeValueJson>? = emptyList()
)
