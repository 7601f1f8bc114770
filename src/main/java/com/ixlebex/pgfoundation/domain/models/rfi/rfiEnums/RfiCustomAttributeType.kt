/*
 * Enumerates the kinds an RFI custom attribute can have, each serialized under the same string
 * that value() matches.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiCustomAttributeType(val type: String) {
    @SerialName("text")
    TEXT("text"),
    @SerialName("numeric")
    NUMERIC("numeric"),
    @SerialName("single_select")
    SINGLE_SELECT("single_select"),
    @SerialName("multi_select")
    MULTI_SELECT("multi_select");

    companion object {
        /**
         * Exact match only; returns null otherwise.
         */
        fun value(value: String) = entries.find { it.type == value }
    }
}
