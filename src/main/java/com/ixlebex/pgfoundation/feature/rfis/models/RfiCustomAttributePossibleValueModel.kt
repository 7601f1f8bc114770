/*
 * Describes one allowed value of an RFI custom attribute, linked to its attribute by
 * rfiCustomAttributeUid.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates its serializer from these four properties.
 */
@Serializable
data class RfiCustomAttributePossibleValueModel(
    val id: RfiCustomAttributePossibleValuesUid,
    val name: String,
    val rfiCustomAttributeUid: RfiCustomAttributeUid,
    val isChoiceField: Boolean
)
