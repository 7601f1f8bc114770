/*
 * Serializable to and cc recipient lists; both have no default, so decoding requires them.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import kotlinx.serialization.Serializable

@Serializable
data class Recipients(
  val to: List<Recipient>,
  val cc: List<Recipient>
)
