/*
 * Holds one selected value of an RFI custom attribute as a serializable record. It links the
 * selection's own uid to an optional attribute, an optional RFI and an optional chosen possible
 * value.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeSelectedValueUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid
import kotlinx.serialization.Serializable

@Serializable
data class RfiCustomAttributeSelectedValueModel(
    val uid: RfiCustomAttributeSelectedValueUid,
    val customAttributeUid: RfiCustomAttributeUid?,
    val rfiUid: RfiUid?,
    val possibleValueId: RfiCustomAttributePossibleValuesUid?,
)
