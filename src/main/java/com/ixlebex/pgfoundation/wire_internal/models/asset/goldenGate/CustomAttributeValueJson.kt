/*
 * Serializable holder for one custom attribute value: a nullable id and a nullable display name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CustomAttributeValueJson (
  @SerialName("id")
  val id: String?,

  @SerialName("displayName")
  val displayName: String?
)
