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
 * Holds one GG issue's fields. As a data class, its equals, hashCode and copy cover every
 * property. Only uid, title, status and the four lists are non-null, so an issue with no watchers
 * or permissions carries an empty list rather than null. List equality depends on order, so the
 * same watcherIds in a different order make two unequal instances. latitude and longitude are
 * compared with Double.equals, so NaN equals NaN while 0.0 and -0.0 differ. assignees, markups,
 * watcherObjects and customFields are plain strings, so equality compares their exact text.
 */
data class WithoutGGIssueStatuses(
    /**
     * The unique ID of the GG issue.
     */
    val uid: GGIssueUid,
    /**
     * The title or name of the GG issue.
     */
    val title: String,
    /**
     * The display ID of the issue.
     */
    val displayId: Long?,
    /**
     * The uid of the root cause assigned to this issue.
     */
    val rootCauseUid: GGRootCauseUid?,
    /**
     * The text description of the GG issue.
     */
    val description: String?,
    /**
     * The status of this GG issue.
     */
    val status: String,
    /**
     * The due date of the issue.
     */
    val dueDate: RelativeDate?,
    /**
     * The start date
     */
    val startDate: RelativeDate?,
    /**
     * The id of the user that opened the GG issue.
     */
    val openedBy: String?,
    /**
     * The date and time the GG issue was opened.
     */
    val openedAt: AbsoluteDateTime?,
    /**
     * The id of the user that closed the GG issue.
     */
    val closedBy: String?,
    /**
     * The date and time the GG issue was closed.
     */
    val closedAt: AbsoluteDateTime?,
    /**
     * The id of the user that created the GG issue.
     */
    val createdBy: String?,
    /**
     * The date and time the GG issue was created.
     */
    val createdAt: AbsoluteDateTime?,
    /**
     * The id of the user that last updated the GG issue.
     */
    val updatedBy: String?,
    /**
     * The date and time the GG issue was last updated.
     */
    val updatedAt: AbsoluteDateTime?,
    /**
     * Location details of the issue.
     */
    val locationDetails: String?,
    /**
     * The attributes that the client is permitted to edit.
     */
    val permittedAttributes: List<String>,
    /**
     * The actions that the client is permitted to perform on this issue.
     */
    val permittedActions: List<String>,
    /**
     * The statuses that the user can set.
     */
    val permittedStatuses: List<String>,
    /**
     * The UID of the issue type assigned to this issue.
     */
    val typeUid: GGIssueTypeUid?,
    /**
     * The flag indicating whether this GG issue is published.
     */
    val isPublished: Boolean?,
    /**
     * The uid of the location assigned to this issue.
     */
    val locationUid: GGLocationUid?,
    /**
     * List of the id's of all watchers watching this issue.
     */
    val watcherIds: List<OxygenUid>,
    /**
     * The document markups of this issue.
     */
    val markups: String?,
    /**
     * Latitude of where the issue is located.
     */
    val latitude: Double?,
    /**
     * Longitude of where the issue is located.
     */
    val longitude: Double?,
    /**
     * The users and companies assigned to resolve this issue.
     */
    val assignees: String?,
    /**
     * The watchers watching this issue.
     */
    val watcherObjects: String?,
    /**
     * Custom field values for this issue.
     */
    val customFields: String?,
    /**
     * The uid of the sheet assigned to this issue.
     */
    val currentSheetUid: SheetUid?,
    /**
     * The name of the sheet assigned to this issue.
     */
    val currentSheetName: String?,
    /**
     * The uid of the annotation assigned to this issue.
     */
    val annotationUid: PlacementUid?
)
