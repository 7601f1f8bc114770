/*
 * Compact issue summary for lists that also acts as a map point. Through GeoLocationRepresentable
 * it turns its GPS coordinates into a map marker model, but only when both latitude and longitude
 * are set.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoLocationRepresentable
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel

data class IssueLightListModel(
    val uid: GGIssueUid,
    val title: String,
    val displayId: Long?,
    val status: String,
    val assignee: String? = null,
    val typePinCode: String? = null,
    val gpsCoordinates: GeoEntityCoodinates? = null
) : GeoLocationRepresentable {
    /**
     * Recomputed on every access. Gives null when the coordinates are absent or either axis is
     * null; otherwise builds a new coordinates object and passes the display id as text (an empty
     * string when null), the ISSUE type and the status.
     */
    override val mapModel get() =  gpsCoordinates?.takeIf { coordinates ->
        coordinates.latitude != null && coordinates.longitude != null
    }?.let {
        GeoMapEntityModel(
            uid.uidString,
            GeoEntityCoodinates(
                it.latitude,
                it.longitude
            ),
            displayId?.toString() ?: "",
            GeoEntityType.ISSUE,
            status,
            null
        )
    }
}
