/*
 * Builds the feature issue model from its JSON form, mostly copying fields by name while
 * flattening a few nested or optional values into plain nullable fields or defaults.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson

/**
 * Map an [GGIssueJson] to a [GGIssue]
 */
fun GGIssueJson.toIssue(): GGIssue {
    // Only the first markup's urn is kept. If markups is null or empty, the result is null and any
    // later markups are dropped.
    val markupUrn = markups?.firstOrNull()?.urn
    // Latitude and longitude are each null when the issue has no GPS coordinates, so callers must
    // handle a missing position.
    val latitude = gpsCoordinates?.latitude
    val longitude = gpsCoordinates?.longitude

    // Named arguments keep this call independent of the constructor's parameter order. Watchers
    // fall back to an empty list, so watcherIds is never null.
    return GGIssue(
        uid = uid,
        title = title,
        displayId = displayId,
        rootCauseUid = rootCauseUid,
        description = description,
        status = status,
        dueDate = dueDate,
        startDate = startDate,
        openedBy = openedBy,
        openedAt = openedAt,
        closedBy = closedBy,
        closedAt = closedAt,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedBy = updatedBy,
        updatedAt = updatedAt,
        locationDetails = locationDetails,
        permittedAttributes = permittedAttributes,
        permittedActions = permittedActions,
        permittedStatuses = permittedStatuses,
        typeUid = typeUid,
        isPublished = isPublished,
        locationUid = locationUid,
        watcherIds = watchers ?: listOf(),
        markups = markupUrn,
        latitude = latitude,
        longitude = longitude
    )
}
