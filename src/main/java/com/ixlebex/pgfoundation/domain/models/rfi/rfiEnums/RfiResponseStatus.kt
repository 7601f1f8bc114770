/*
 * Enumerates RFI response statuses, each paired with the string its companion lookups match
 * against.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiResponseStatus(val statusName: String) {
    @SerialName("answered")
    ANSWERED("answered"),
    @SerialName("rejected")
    REJECTED("rejected"),
    NONE("none");

    companion object {
        /**
         * Strings with no match, including case variants such as "Answered", resolve to NONE
         * rather than null.
         */
        fun value(value: String) = entries.firstOrNull { it.statusName == value } ?: NONE

        fun values(): List<RfiResponseStatus> = entries.toList()
    }
}
