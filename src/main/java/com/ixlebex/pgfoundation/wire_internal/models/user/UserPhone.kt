/*
 * Serializable phone entry whose number, type and extension may each be null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

import kotlinx.serialization.Serializable

@Serializable
data class UserPhone(
  val number: String?,
  val phoneType: String?,
  val extension: String?
)
