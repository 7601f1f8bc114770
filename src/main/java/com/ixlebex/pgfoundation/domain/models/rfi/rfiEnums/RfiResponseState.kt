/*
 * Tracks whether a response is a draft or submitted, with NONE as the fallback for any other state
 * string.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiResponseState (val state: String) {
    @SerialName("draft") DRAFT("draft"),
    @SerialName("submitted") SUBMITTED("submitted"),
    NONE("none");

    companion object {

        fun value(value: String): RfiResponseState {
            // Never returns null: "closed" maps to NONE, just as "none" does.
            return entries.firstOrNull { it.state == value } ?: NONE
        }

        fun values(): List<RfiResponseState> {
            return entries.toList()
        }
    }
}
