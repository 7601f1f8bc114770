/*
 * Enumerates schedule impact answers, keyed by their display string; lookups are case-sensitive.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiScheduleImpact(val scheduleImpact: String) {
    @SerialName("Yes")
    YES("Yes"),
    @SerialName("No")
    NO("No"),
    @SerialName("Unknown")
    UNKNOWN("Unknown"),
    UNSPECIFIED("Unspecified");

    /**
     * Equals scheduleImpact for every constant.
     */
    val reportFilterValue: String
        get() {
            return scheduleImpact
        }

    companion object {
        /**
         * Returns null for unknown strings; UNSPECIFIED is returned only when given exactly
         * "Unspecified".
         */
        fun value(value: String): RfiScheduleImpact? {
            return entries.firstOrNull { it.scheduleImpact == value }
        }
    }
}
