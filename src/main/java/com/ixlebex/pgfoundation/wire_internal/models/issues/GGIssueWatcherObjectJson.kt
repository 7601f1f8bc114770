package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON object describing a watcher of an issue.
 * @param watcherUid the uid of the watcher
 * @param watcherType the type of watcher, if known
 */
@Serializable
data class GGIssueWatcherObjectJson(
    @SerialName("id") val watcherUid: OxygenUid,
    @SerialName("type") val watcherType: GGIssueWatcherTypeEnum?
)
