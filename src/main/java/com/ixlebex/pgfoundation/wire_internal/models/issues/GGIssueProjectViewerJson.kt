/*
 * Serializable wrapper whose data field holds a list of GGIssueProjectViewerData records.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

@Serializable
data class GGIssueProjectViewerJson(
    val data: List<GGIssueProjectViewerData>
)
