/*
 * Holds the two official response outcomes, whose lowercase strings serve as both their JSON names
 * and their lookup keys.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiOfficialResponseStatus (val status: String) {
    @SerialName("answered") ANSWERED("answered"),
    @SerialName("rejected") REJECTED("rejected");

    companion object {
        /**
         * Exact match only, so "Answered" or any unknown string gives null.
         */
        fun value(value: String): RfiOfficialResponseStatus? {
            return entries.firstOrNull { it.status == value }
        }

        fun values(): List<RfiOfficialResponseStatus> {
            return entries.toList()
        }
    }
}
