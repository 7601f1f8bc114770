/*
 * Serializable submittal item with an id, an optional name and its spec section.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable

@Serializable
public data class SubmittalItemModel(
  val id: String,
  val name: String?,
  val specSection: SubmittalSpecSection
)
