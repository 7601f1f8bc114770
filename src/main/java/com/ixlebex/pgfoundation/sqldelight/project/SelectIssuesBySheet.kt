/*
 * Holds one issue record, along with the sheet it currently sits on and a placement uid, as a
 * single immutable value with no behaviour beyond what a data class generates.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Equality, hashing, copy and destructuring cover every property in declaration order, so two
 * values are equal only when all fields match. The non-null fields are uid, title, status, the
 * three permitted lists, watcherIds and annotationUid; every other field may be null.
 */
data class SelectIssuesBySheet(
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
    val longitude: Double?,
    val assignees: String?,
    val watcherObjects: String?,
    val customFields: String?,
    val currentSheetUid: SheetUid?,
    val currentSheetName: String?,
    val annotationUid: PlacementUid,
)
