package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates

fun IssueModel.toLightModel(): IssueLightListModel {
    val uid = GGIssueUid(uid_ivkas7k)
    // A null status becomes OPEN; only the first assignee's name is kept, and missing coordinates
    // stay null.
    return IssueLightListModel(
            uid,
            title,
            displayId,
            status ?: "OPEN",
            assignees?.firstOrNull()?.user?.formattedName,
            type?.code,
            gpsCoordinates?.let { GeoEntityCoodinates(it.latitude, it.longitude) })
}
