/*
 * Gives each RFI priority a display string used as its JSON name, report filter value and value()
 * lookup key; unknown strings look up as null.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiPriority (val priority: String){
    @SerialName("High") HIGH("High"),
    @SerialName("Normal") NORMAL("Normal"),
    @SerialName("Low") LOW("Low"),
    UNSPECIFIED("Unspecified");

    val reportFilterValue: String = priority

    companion object {
        fun value(value: String): RfiPriority? {
            return values().firstOrNull { it.priority == value }
        }
    }
}
