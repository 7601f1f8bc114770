/*
 * Enumerates RFI active states; each @SerialName equals its statusName, so serialized text and
 * value() lookups agree.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiActiveStatus(val statusName: String) {
    @SerialName("active")
    ACTIVE("active"),
    @SerialName("inactive")
    INACTIVE("inactive"),
    @SerialName("hidden")
    HIDDEN("hidden");

    companion object {
        /**
         * Case-sensitive, so unknown text such as "Active" yields null.
         */
        fun value(value: String): RfiActiveStatus? = entries.firstOrNull { it.statusName == value }
    }
}
