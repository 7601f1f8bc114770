/*
 * Holds one possible value of an RFI custom attribute as a typed id plus a name, serializable with
 * kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import kotlinx.serialization.Serializable

@Serializable
data class RfiCustomAttributeValue(val id: RfiCustomAttributePossibleValuesUid,
                                   val name: String) {

    companion object {
        /**
         * Returns null when either id or name is null; otherwise wraps the raw id string in
         * RfiCustomAttributePossibleValuesUid.
         */
        fun getObject(id : String?, name: String?) : RfiCustomAttributeValue? {

            if (id != null && name != null)
                return RfiCustomAttributeValue(id = RfiCustomAttributePossibleValuesUid(id), name = name)

            return null
        }
    }
}
