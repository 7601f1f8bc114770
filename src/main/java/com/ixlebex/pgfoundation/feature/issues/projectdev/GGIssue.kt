/*
 * Holds one project issue as an immutable value and, through the nested Adapter, the SQLDelight
 * ColumnAdapters that turn its custom-typed fields to and from String columns. Each adapter maps
 * one field: IDs, RelativeDate and AbsoluteDateTime values, and the four list fields are all
 * stored as Strings. Fields without an adapter, such as title, displayId, status, isPublished,
 * latitude and longitude, have no Adapter entry and map to columns directly. Same-typed fields,
 * such as dueDate and startDate, still take separate adapter instances.
 */
package com.ixlebex.pgfoundation.feature.issues.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Being a data class, equality and hashCode compare every field, including list contents, and
 * copy() is the way to change one. Only uid, title, status, the three permitted lists and
 * watcherIds are non-null. Every other field may be null.
 */
data class GGIssue(
    val uid: GGIssueUid,
    val title: String,
    val displayId: Long?,
    val rootCauseUid: GGRootCauseUid?,
    val description: String?,

    val status: String,

    val dueDate: RelativeDate?,
    val startDate: RelativeDate?,

    val openedBy: String?,
    val openedAt: AbsoluteDateTime?,
    val closedBy: String?,
    val closedAt: AbsoluteDateTime?,

    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val updatedAt: AbsoluteDateTime?,

    val locationDetails: String?,

    val permittedAttributes: List<String>,
    val permittedActions: List<String>,
    val permittedStatuses: List<String>,

    val typeUid: GGIssueTypeUid?,
    val isPublished: Boolean?,
    val locationUid: GGLocationUid?,

    val watcherIds: List<OxygenUid>,

    val markups: String?,
    val latitude: Double?,
    val longitude: Double?
) {

    /**
     * Column adapters for the custom-typed columns of an issue row.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGIssueUid, String>,
        val rootCauseUidAdapter: ColumnAdapter<GGRootCauseUid, String>,
        val dueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val startDateAdapter: ColumnAdapter<RelativeDate, String>,
        val openedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val closedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val permittedAttributesAdapter: ColumnAdapter<List<String>, String>,
        val permittedActionsAdapter: ColumnAdapter<List<String>, String>,
        val permittedStatusesAdapter: ColumnAdapter<List<String>, String>,
        val typeUidAdapter: ColumnAdapter<GGIssueTypeUid, String>,
        val locationUidAdapter: ColumnAdapter<GGLocationUid, String>,
        val watcherIdsAdapter: ColumnAdapter<List<OxygenUid>, String>,
    )
}
