/*
 * Holds one issue template as an immutable value: its project and type, the default issue content,
 * people, location and custom fields, the actions and attributes permitted on it, and audit fields
 * for creation, update and deletion.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute

/**
 * Only uid, projectUid, typeUid and title must be given. Every other property defaults to null or
 * to an empty list, except isPublished, which defaults to false while staying nullable. Changes go
 * through the generated copy, and equality compares every property, including the lists,
 * timestamps and audit fields.
 */
data class GGIssueTemplateModel(
    val uid: GGIssueTemplateUid,
    val projectUid: ProjectUid,
    val typeUid: GGIssueTypeUid,
    val title: String,
    val description: String? = null,
    val status: String? = null,
    val isPublished: Boolean? = false,
    val categoryUid: GGIssueCategoryUid? = null,
    val rootCauseUid: GGRootCauseUid? = null,
    val assigneeId: OxygenUid? = null,
    val watcherIds: List<OxygenUid> = emptyList(),
    val daysTilStartDate: Long? = null,
    val daysTilDueDate: Long? = null,
    val locationUid: GGLocationUid? = null,
    val locationDetails: String? = null,
    val customFields: List<GGIssueCustomFieldModel> = emptyList(),
    val isActive: Boolean? = null,
    val numberOfIssues: Long? = null,
    val permittedActions: List<GGIssueAction> = emptyList(),
    val permittedAttributes: List<GGIssueAttribute> = emptyList(),
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null
)
