/*
 * Defines the fixed set of account states and the lowercase JSON string that each state is read
 * from and written as.
 */
package com.ixlebex.pgfoundation.wire_internal.models.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status of an account.
 */
@Serializable
enum class AccountStatusJson {
  @SerialName("active")
  ACTIVE,
  @SerialName("inactive")
  INACTIVE,
  @SerialName("disabled")
  DISABLED,
  @SerialName("deleted")
  DELETED,
  @SerialName("unknown")
  UNKNOWN,
}
