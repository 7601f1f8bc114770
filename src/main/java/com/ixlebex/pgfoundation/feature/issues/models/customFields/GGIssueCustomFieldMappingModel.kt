/*
 * Links a custom field definition to one mapped item, given by a type and a uid, and records the
 * item's order and whether the field is required. Creation time and creator are always present,
 * while update and deletion details are nullable.
 */
package com.ixlebex.pgfoundation.feature.issues.models.customFields

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType

/**
 * mappedItemUid uses the general UIDStringConvertible type rather than a specific uid type, and is
 * paired with mappedItemType.
 */
data class GGIssueCustomFieldMappingModel(
    val uid: GGIssueCustomFieldMappingUid,
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    val mappedItemType: GGIssueCustomFieldMappingType,
    val mappedItemUid: UIDStringConvertible,
    val mappedOrder: Int,
    val isRequired: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdByUid: OxygenUid,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?
)
