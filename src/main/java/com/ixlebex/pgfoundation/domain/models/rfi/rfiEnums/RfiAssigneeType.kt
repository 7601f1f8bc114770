/*
 * Enumerates RFI assignee kinds whose @SerialName matches the type string used by value().
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiAssigneeType(val type: String) {
    @SerialName("user")
    USER("user"),
    @SerialName("role")
    ROLE("role"),
    @SerialName("company")
    COMPANY("company");

    companion object {
        /**
         * Returns null when no type matches exactly.
         */
        fun value(value: String) = entries.find { it.type == value }
    }
}
