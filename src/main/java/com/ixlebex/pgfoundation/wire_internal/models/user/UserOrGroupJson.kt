/*
 * Serializable reference to a user or group, identified by uid.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserOrGroupJson(
  val uid: String,
  val type: UserOrGroupType = UserOrGroupType.USER
) {
  @Serializable
  enum class UserOrGroupType {
    /**
     * Encoded and decoded as lowercase "user"; input without a type decodes as USER.
     */
    @SerialName("user")
    USER,

    @SerialName("group")
    GROUP
  }
}
