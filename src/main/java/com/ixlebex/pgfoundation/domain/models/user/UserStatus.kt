/*
 * User statuses serialized under lowercase names such as "not_invited", with companion helpers
 * that build a new list on each call, either of all entries or of every entry except DELETED.
 */
package com.ixlebex.pgfoundation.domain.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class UserStatus {

    @SerialName("active")
    ACTIVE,

    @SerialName("pending")
    PENDING,

    @SerialName("disabled")
    DISABLED,

    @SerialName("deleted")
    DELETED,

    @SerialName("not_invited")
    NOT_INVITED,

    @SerialName("unknown")
    UNKNOWN;

    public companion object {

        public fun values(): List<UserStatus> {
            return entries.toList()
        }

        /**
         * Gives the same contents as DefaultUserStatuses.allNoDeleted, but recomputes the list on
         * every call instead of reusing a stored one.
         */
        public fun notDeleted(): List<UserStatus> {
            return entries.toList().filterNot { it == DELETED }
        }
    }
}
