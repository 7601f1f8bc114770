/*
 * Holds one viewpoint target as a kotlinx-serializable record, tying a viewable's identifiers,
 * URNs and folder to its owning viewpoint.
 */
package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid
import kotlinx.serialization.Serializable

/**
 * Every field except visibility and filters is required, so decoding fails when one is absent;
 * those two fall back to null.
 */
@Serializable
data class ViewpointTargetJson(
    val uid: ViewpointTargetUid,
    val baseEntityUid: String,
    val versionUrn: String,
    val lineageUrn: String,
    val folder: String,
    val viewableUid: String,
    val viewableGuid: String,
    val viewableName: String,
    val viewpointUid: ViewpointUid,
    val visibility: String? = null,
    val filters: String? = null,
    val isRootTarget: Boolean,
)
