/*
 * Converts wire-layer viewpoint JSON objects into the project viewpoint domain types by copying
 * each field by name into the matching constructor parameter. Two fields change on the way: the
 * source string becomes a DbEnum.Value holding a ViewpointSource constant, and the raw viewable
 * uid is wrapped in BubbleViewableUid.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.models.extensions

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.wire_internal.models.viewpoints.ViewpointJson
import com.ixlebex.pgfoundation.wire_internal.models.viewpoints.ViewpointTargetJson

/**
 * The source string is matched to a ViewpointSource constant name, ignoring case. Any other source string
 * throws IllegalArgumentException, so the whole conversion fails rather than falling back.
 */
fun ViewpointJson.toViewpoint(): Viewpoint {
	// Every field except source is passed through as is; source is looked up first and then
	// wrapped in DbEnum.Value.
	return Viewpoint(
		uid = uid,
		name = name,
		description = description,
		type = type,
		published = published,
		tags = tags,
		source = DbEnum.Value(ViewpointSource.values().firstOrNull { it.name.equals(source, ignoreCase = true) } ?: ViewpointSource.valueOf(source)),
		camera = camera,
		sectionPlanes = sectionPlanes,
		sectionFloor = sectionFloor,
		globalFilters = globalFilters,
		createdBy = createdBy,
		createdAt = createdAt,
		updatedBy = updatedBy,
		updatedAt = updatedAt
	)
}

/**
 * Copies all twelve target fields by name, and passes visibility and filters unchanged, so
 * whatever the JSON holds there, null included, reaches ViewpointTarget.
 */
fun ViewpointTargetJson.toViewpointTarget(): ViewpointTarget {
	return ViewpointTarget(
		uid = uid,
		baseEntityUid = baseEntityUid,
		versionUrn = versionUrn,
		lineageUrn = lineageUrn,
		folder = folder,
		viewableUid = BubbleViewableUid(viewableUid),
		viewableGuid = viewableGuid,
		viewableName = viewableName,
		viewpointUid = viewpointUid,
		visibility = visibility,
		filters = filters,
		isRootTarget = isRootTarget
	)
}
