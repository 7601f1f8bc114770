/*
 * Maps a GGIssueModel into a GGIssue, into a GGIssueCreatable, and optionally into a
 * GeoMapEntityModel for map display. The first two copy fields across mostly as they stand. Both
 * also re-encode every permitted attribute and action as a JSON string with PG_JSON, so receivers
 * get strings rather than the model's element types. The map conversion needs both coordinates and
 * otherwise yields null.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.models.extensions

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueCreatable
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson

import kotlinx.serialization.encodeToString

/**
 * Passes watcherIds, markups and coordinates through, which toGGIssueCreatable does not. Assignees
 * and custom fields are not carried here.
 */
fun GGIssueModel.toIssue(): GGIssue {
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
        permittedAttributes = permittedAttributes.map {
            // Each element is serialized on its own, so a two-entry list becomes two JSON strings,
            // not one JSON array string.
            PG_JSON.encodeToString(it)
        },
        permittedActions = permittedActions.map {
            PG_JSON.encodeToString(it)
        },
        permittedStatuses = permittedStatuses,
        typeUid = typeUid,
        isPublished = isPublished,
        locationUid = locationUid,
        watcherIds = watcherIds,
        markups = markups,
        latitude = latitude,
        longitude = longitude
    )
}

/**
 * Converts the GGIssueModel into a GGIssueCreatable.
 */
fun GGIssueModel.toGGIssueCreatable(): GGIssueCreatable {
    // Fills gaps: a null typeUid becomes GGIssueTypeUid("unknown") and a null isPublished becomes
    // false. Only the first assignee is kept, so with an empty assignee list both assignedToUid
    // and assignedToType are null.
    return GGIssueCreatable(
        uid = uid,
        title = title,
        typeUid = typeUid ?: GGIssueTypeUid("unknown"),
        status = status,
        permittedAttributes = permittedAttributes.map {
            PG_JSON.encodeToString(it)
        },
        permittedActions = permittedActions.map {
            PG_JSON.encodeToString(it)
        },
        permittedStatuses = permittedStatuses,
        displayId = displayId,
        rootCauseUid = rootCauseUid,
        description = description,
        assignedToUid = assignees.firstOrNull()?.uid,
        assignedToType = assignees.firstOrNull()?.type,
        dueDate = dueDate,
        openedBy = openedBy,
        startDate = startDate,
        openedAt = openedAt,
        closedBy = closedBy,
        closedAt = closedAt,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedBy = updatedBy,
        updatedAt = updatedAt,
        locationUid = locationUid,
        locationDetails = locationDetails,
        isPublished = isPublished ?: false,
        customFields = customFields.map {
            // The custom field's type is passed as its name, or null when the type is unset; title
            // is copied as well.
            CustomFieldJson(fieldDefinitionUid = it.fieldDefinitionUid, value = it.value, type = it.type?.name, title = it.title)
        }
    )
}

fun GGIssueModel.toGeoMapEntityModel(): GeoMapEntityModel? {
    // Both latitude and longitude must be non-null, otherwise the result is null. The title is the
    // displayId as text, or an empty string when displayId is null.
    return latitude?.let { lat ->
        longitude?.let { long ->
            GeoMapEntityModel(
                uid = uid.uidString,
                coordinates = GeoEntityCoodinates(
                    latitude = lat,
                    longitude = long
                ),
                title = displayId?.let { "$it" } ?: "",
                type = GeoEntityType.ISSUE,
                status = status,
                label = null
            )
        }
    }
}
