/*
 * Describes one RFI custom attribute with its allowed and currently selected values; the internal
 * copy swaps the selection into a fresh instance.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeType

data class RfiCustomAttributeModel(
    val uid: RfiCustomAttributeUid,
    val name: String,
    val type: RfiCustomAttributeType,
    val possibleValues: List<RfiCustomAttributeValue>,
    var selectedValues: List<RfiCustomAttributeValue>
) {
    /**
     * Only the selection differs; the other four fields are passed through unchanged.
     */
    internal fun copy(newSelectedValues: List<RfiCustomAttributeValue>): RfiCustomAttributeModel =
        RfiCustomAttributeModel(uid, name, type, possibleValues, newSelectedValues)
}
