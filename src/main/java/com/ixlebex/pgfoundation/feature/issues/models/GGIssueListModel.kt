/*
 * Holds one issue's list-level data and can present it as a map marker through
 * GeoLocationRepresentable. Every parameter except uid, title, status, displayId, projectUid and
 * typeUid has a default of null or an empty list, so only those six must be passed.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoLocationRepresentable
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel

data class GGIssueListModel(
        val uid: GGIssueUid,
        val title: String,
        val status: String,
        val displayId: Long?,
        val projectUid: ProjectUid,
        val dueDate: RelativeDate? = null,
        val startDate: RelativeDate? = null,
        val createdAt: AbsoluteDateTime? = null,
        val assignees: List<GGIssueAssigneeModel> = listOf(),
        val typeUid: GGIssueTypeUid?,
        val locationUid: GGLocationUid? = null,
        val rootCauseUid: GGRootCauseUid? = null,
        val customFields: List<GGIssueCustomFieldModel> = listOf(),
        val latitude: Double? = null,
        val longitude: Double? = null
): GeoLocationRepresentable {

    /**
     * Recomputed on every read rather than stored. A marker is built only when latitude and
     * longitude are both non-null; for example, latitude 52.1 with a null longitude falls through
     * to null.
     */
    override val mapModel: GeoMapEntityModel? get() {
        if (latitude != null && longitude != null) {
            return GeoMapEntityModel(
                    uid = uid.uidString,
                    coordinates = GeoEntityCoodinates(latitude = latitude!!, longitude = longitude!!),
                    title = displayId?.toString() ?: "",
                    type = GeoEntityType.ISSUE,
                    status = status,
                    label = null
            )
        }
        return null
    }

}
