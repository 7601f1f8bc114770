/*
 * Serializable record that pairs a subject's OxygenUid with its subject type, which is kept as a
 * plain string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.OxygenUid
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueProjectViewerData(
    val subjectId: OxygenUid,
    val subjectType: String
)
