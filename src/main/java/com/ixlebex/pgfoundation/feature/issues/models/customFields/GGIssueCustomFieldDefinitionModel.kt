/*
 * Describes one custom field definition for issues: its uid, title, optional description, data
 * type, optional list of options, default required flag, and who created, updated or deleted it
 * and when.
 */
package com.ixlebex.pgfoundation.feature.issues.models.customFields

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType

/**
 * Metadata and the update and delete fields are nullable, and nothing here forces a timestamp and
 * its matching uid to be set together.
 */
data class GGIssueCustomFieldDefinitionModel(
    val uid: GGIssueCustomFieldDefinitionUid,
    val title: String,
    val description: String?,
    val fieldType: GGIssueCustomFieldDataType,
    val metadata: List<GGIssueCustomFieldListOptionModel>?,
    val isRequiredDefault: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdByUid: OxygenUid,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?
)
