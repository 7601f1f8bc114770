/*
 * Serializable recipient given by an identifier and a type, both plain strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import kotlinx.serialization.Serializable

@Serializable
data class Recipient(
  val identifier: String,
  val type: String,
)
