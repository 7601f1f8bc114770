/*
 * Serializable pair of a name and a list of RfiAttributeValue; the list may be null but defaults
 * to empty.
 */
package com.ixlebex.pgfoundation.models.rfi

import com.ixlebex.pgfoundation.domain.models.rfi.RfiAttributeValue
import kotlinx.serialization.Serializable

@Serializable
data class PermittedAttributes(
  val name: String,
  val values: List<RfiAttributeValue>? = emptyList()
)
