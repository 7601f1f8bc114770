/*
 * Serializable value naming one watcher by uid together with its watcher type.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueWatcherModel(
    val uid: OxygenUid,
    val type: GGIssueWatcherTypeEnum
)
