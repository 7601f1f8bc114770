/*
 * Holds an RFI custom attribute id together with its value ids. The companion init builds one from
 * plain strings by wrapping each string in its uid type.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import kotlinx.serialization.Serializable

@Serializable
data class CustomAttribute(
    val id: RfiCustomAttributeUid,

    val values: List<RfiCustomAttributePossibleValuesUid>?
) {
    companion object {
        /**
         * Always yields a non-null values list, so an empty input gives an empty list rather than
         * null.
         */
        fun init(id: String, values: List<String>): CustomAttribute {
            val oId = RfiCustomAttributeUid(id)
            return CustomAttribute(
                id = oId,
                values = values.map { RfiCustomAttributePossibleValuesUid(it) }
            )
        }

    }
}
