/*
 * Immutable issue record, one per issue, that also acts as a map entity through
 * GeoLocationRepresentable. Most fields are optional and default to null, false or an empty list,
 * so an instance can be built from partial data. The map entry is computed on each read of
 * mapModel from the coordinates, display id and status already held here, and exists only while
 * both coordinates are set.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoLocationRepresentable
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel

/**
 * Only uid, title, status, projectUid and typeUid must be passed; typeUid is nullable but has no
 * default, so callers must supply it even as null. isPublished is nullable yet defaults to false,
 * so null can only come from an explicit argument.
 */
data class GGIssueModel(val uid: GGIssueUid,
                        val title: String,
                        val status: String,
                        val permittedAttributes: List<GGIssueAttribute> = emptyList(),
                        val permittedActions: List<GGIssueAction> = emptyList(),
                        val permittedStatuses: List<String> = emptyList(),
                        val projectUid: ProjectUid,
                        val typeUid: GGIssueTypeUid?,
                        val displayId: Long? = null,
                        val rootCauseUid: GGRootCauseUid? = null,
                        val description: String? = null,
                        val assignedToUid: OxygenUid? = null,
                        val assignedToType: String? = null,
                        val assignees: List<GGIssueAssigneeModel> = emptyList(),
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
                        val locationUid: GGLocationUid? = null,
                        val locationDetails: String? = null,
                        val currentSheetUid: SheetUid? = null,
                        val currentSheetName: String? = null,
                        val isPublished: Boolean? = false,
                        val customFields: List<GGIssueCustomFieldModel> = emptyList(),
                        val watcherIds: List<OxygenUid> = emptyList(),
                        val watchers: List<UserModel> = emptyList(),
                        val watcherObjects: List<GGIssueWatcherModel> = emptyList(),
                        val annotationUId: AnnotationUid? = null,
                        val markups: String? = null,
                        val latitude: Double? = null,
                        val longitude: Double? = null) : GeoLocationRepresentable {
    // A custom getter with no backing field, so every access builds a fresh GeoMapEntityModel, and
    // copy() with new coordinates changes the result.
    override val mapModel: GeoMapEntityModel? get() {
        // Reading the properties into locals once gives the null checks below plain values to
        // narrow to Double, so the same values are checked and then passed on.
        val latitude = this.latitude
        val longitude = this.longitude
        // Both coordinates are required; for example latitude 51.5 with longitude null goes to the
        // else branch.
        return if (latitude != null && longitude != null) {
            // The label comes from displayId, so 42 becomes "42" and a null displayId becomes an
            // empty string; the type is always ISSUE and the status string is passed through
            // unchanged.
            GeoMapEntityModel(uid.uidString,
                    GeoEntityCoodinates(latitude, longitude),
                    displayId?.toString() ?: "",
                    GeoEntityType.ISSUE,
                    status,
                    null)
        } else {
            // A missing latitude or longitude makes callers of mapModel receive null instead of a
            // model.
            null
        }
    }
}
