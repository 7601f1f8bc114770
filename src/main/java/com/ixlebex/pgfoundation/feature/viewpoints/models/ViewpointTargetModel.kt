/*
 * Holds one viewpoint target as an immutable value: the viewable, version, lineage and folder it
 * points at, plus its owning viewpoint.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.models

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid

/**
 * Visibility and filters default to null, so callers may omit them, while isRootTarget has no
 * default and must always be given.
 */
data class ViewpointTargetModel(
	val uid: ViewpointTargetUid,
	val baseEntityUid: String,
	val versionUrn: String,
	val lineageUrn: String,
	val folder: String,
	val viewableUid: BubbleViewableUid,
	val viewableGuid: String,
	val viewableName: String,
	val viewpointUid: ViewpointUid,
	val visibility: String? = null,
	val filters: String? = null,
	val isRootTarget: Boolean
)
