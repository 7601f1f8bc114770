/*
 * Serializable record that ties an issue uid to an optional type, lineage URN and creation
 * version.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueUid
import kotlinx.serialization.Serializable

@Serializable
data class IssuePlacementModel(val uid: GGIssueUid, val type: String?, val lineageUrn: String?, val createdAtVersion: Long?)
