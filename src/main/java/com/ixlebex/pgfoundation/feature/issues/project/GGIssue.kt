/*
 * Defines an issue record as held in a SQLDelight-backed store. Identifiers, dates, permission
 * lists and watcher ids are stored as String columns. A SQLDelight `ColumnAdapter` converts each
 * of these between its typed value and that String. The nested `Adapter` bundles those converters
 * so they can be supplied together where the record is mapped to and from the database.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Due and start dates use `RelativeDate`, while the audit timestamps use `AbsoluteDateTime`. The
 * four list fields are non-null, so "nothing" is an empty list rather than null.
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
     * Holds fourteen adapters, one per uid, date or list column. Columns sharing a type still get
     * separate adapters, so each can encode differently.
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
        val watcherIdsAdapter: ColumnAdapter<List<OxygenUid>, String>
    )
}
