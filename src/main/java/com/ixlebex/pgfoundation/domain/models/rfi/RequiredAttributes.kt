/*
 * Serializable name paired with RfiAttributeValue entries; omitted values decode as an empty list,
 * but an explicit null stays null.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RequiredAttributes(
    val name: String,
    val values: List<RfiAttributeValue>? = emptyList()
)
