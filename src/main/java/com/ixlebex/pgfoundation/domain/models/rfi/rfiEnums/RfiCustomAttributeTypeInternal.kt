/*
 * Holds only the text and numeric custom attribute kinds, with the same serial names and a lookup
 * that returns null on no match.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiCustomAttributeTypeInternal(val type: String) {
    @SerialName("text")
    TEXT("text"),
    @SerialName("numeric")
    NUMERIC("numeric");

    companion object {
        fun value(value: String) = entries.find { it.type == value }
    }
}
