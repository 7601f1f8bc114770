/*
 * Lists account states, each serialized under its lowercase name, for example ACTIVE as active.
 */
package com.ixlebex.pgfoundation.models.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccountStatus {
    @SerialName("active")
    ACTIVE,
    @SerialName("inactive")
    INACTIVE,
    @SerialName("disabled")
    DISABLED,
    @SerialName("deleted")
    DELETED,
    @SerialName("unknown")
    UNKNOWN
}
