/*
 * Holds one row linking a custom attribute and an RFI to a possible value id and that value's
 * name.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid

/**
 * Only name is non-null, so a row can be built with any of the three ids missing.
 */
data class Selected_values_join_possible_values(
    val customAttributeUid: RfiCustomAttributeUid?,
    val rfiUid: RfiUid?,
    val possibleValueId: RfiCustomAttributePossibleValuesUid?,
    val name: String
)
