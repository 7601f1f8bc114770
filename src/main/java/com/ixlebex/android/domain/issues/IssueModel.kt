/*
 * Holds one issue's domain data and converts it into the lighter list-row model. Most fields are
 * nullable and default to null. The conversion reads only uid, title, displayId, status, the first
 * assignee, the type code and the GPS coordinates, and drops every other field.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute

fun IssueModel.toLightModel(): IssueLightListModel {
    // The local uid shadows the property, but the right side still reads the IssueModel's own uid,
    // whose string is rewrapped as a GGIssueUid.
    val uid = GGIssueUid(uid.uidString)
    // A null status becomes "OPEN". The assignee name comes only from the first entry, so if
    // assignees is null or empty, or the first entry has no user, the name is null. The type code
    // and the coordinates are likewise null when their source is null.
    return IssueLightListModel(
            uid,
            title,
            displayId,
            status ?: "OPEN",
            assignees?.firstOrNull()?.user?.formattedName,
            type?.code,
            gpsCoordinates?.let { GeoEntityCoodinates(it.latitude, it.longitude) })
}

/**
 * The permission lists and placementType default to empty or None rather than null, so callers can
 * read them without null checks.
 */
data class IssueModel(
    val uid: IssueUid,
    val title: String,
    val type: IssueTypeModel? = null,
    val displayId: Long? = null,
    val rootCause: RootCauseModel? = null,
    val description: String? = null,
    val status: String? = null,
    val assignees: List<IssueAssigneeModel>? = null,
    val dueDate: RelativeDate? = null,
    val startDate: RelativeDate? = null,
    val openedBy: String? = null,
    val openedAt: AbsoluteDateTime? = null,
    val closedBy: String? = null,
    val closedAt: AbsoluteDateTime? = null,
    val createdBy: String? = null,
    val createdAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val locationUid: String? = null,
    val locationDetails: String? = null,
    val isPublished: Boolean? = null,
    val placementType: IssuePlacementType = IssuePlacementType.None,
    val permittedAttributes: List<GGIssueAttribute> = emptyList(),
    val permittedActions: List<GGIssueAction> = emptyList(),
    val permittedStatuses: List<String> = emptyList(),
    val customFields: Map<GGIssueCustomFieldDefinitionUid, GGIssueCustomFieldModel>? = null,
    val customFieldDefinitions: List<GGIssueCustomFieldDefinitionModel>? = null,
    val watcherIds: List<String>? = null,
    val watchers: List<UserModel.Build.User>? = null,
    val watcherObjects: List<IssueWatcherModel>? = null,
    val markups: String? = null,
    val gpsCoordinates: LocationGpsCoordinates? = null
)
