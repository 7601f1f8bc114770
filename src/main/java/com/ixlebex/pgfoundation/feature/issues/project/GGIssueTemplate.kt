package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson

/**
 * A model representing an Issue Template
 * @uid the uid of the Issue Template
 * @title the title of the Issue Template
 * @description the description of the Issue Template
 * @isPublished is a flag telling whether the Issue Template is published or not
 * @categoryUid the uid of the category of the Issue Template
 * @typeUid the uid of the type of the Issue Template
 * @rootCauseUid the uid of the root cause of the Issue Template
 * @assigneeId the [OxygenUid] of the assignee
 * @watcherIds the [OxygenUid]s of the watchers
 * @daysTilStartDate number of days until the start date
 * @daysTilDueDate number of days until the due date
 * @locationUid locationUid of the Issue Template
 * @isActive tells if the Issue Template is active or not
 * @numberOfIssues number of Issues associated with the Issue Template
 * @createdAt created timestamp of the Issue Template
 * @updatedAt updated timestamp of the Issue Template
 * @deletedAt deleted timestamp of the Issue Template
 */
data class GGIssueTemplate(
    val uid: GGIssueTemplateUid,
    val title: String,
    val description: String?,
    val status: String?,
    val isPublished: Boolean?,
    val categoryUid: GGIssueCategoryUid?,
    val typeUid: GGIssueTypeUid?,
    val rootCauseUid: GGRootCauseUid?,
    val assigneeId: OxygenUid?,
    val watcherIds: List<OxygenUid>,
    val daysTilStartDate: Long?,
    val daysTilDueDate: Long?,
    val locationUid: GGLocationUid?,
    val locationDetails: String?,
    val customFields: List<CustomFieldJson>,
    val isActive: Boolean?,
    val numberOfIssues: Long?,
    val permittedActions: List<String>,
    val permittedAttributes: List<String>,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val deletedAt: AbsoluteDateTime?,
    val deletedBy: String?
) {
    /**
     * Supplies one ColumnAdapter for each field whose Kotlin type has no plain SQL column type;
     * each of these fields is stored as a String. Each list field is encoded into a single String
     * column, so its adapter fixes the stored format: decode must read every value encode has
     * already written, or existing rows fail to load. Fields with no adapter here keep their own
     * column type. For nullable fields, a null value is stored as null rather than being passed to
     * the adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGIssueTemplateUid, String>,
        val categoryUidAdapter: ColumnAdapter<GGIssueCategoryUid, String>,
        val typeUidAdapter: ColumnAdapter<GGIssueTypeUid, String>,
        val rootCauseUidAdapter: ColumnAdapter<GGRootCauseUid, String>,
        val assigneeIdAdapter: ColumnAdapter<OxygenUid, String>,
        val watcherIdsAdapter: ColumnAdapter<List<OxygenUid>, String>,
        val locationUidAdapter: ColumnAdapter<GGLocationUid, String>,
        val customFieldsAdapter: ColumnAdapter<List<CustomFieldJson>, String>,
        val permittedActionsAdapter: ColumnAdapter<List<String>, String>,
        val permittedAttributesAdapter: ColumnAdapter<List<String>, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
