/*
 * Serializable model of one root-cause sync reply page: a token and more-results flag for paging,
 * plus categories and root causes, each grouped in CurrentAndDeletedJson with its uid type.
 */
package com.ixlebex.pgfoundation.wire_internal.models.task

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.wire_internal.models.CurrentAndDeletedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys; no property has a default, so decoding fails when any key
 * is missing.
 */
@Serializable
data class RootCauseSyncResponseJson(
   @SerialName("next_sync_token") val nextSyncToken: String,
   @SerialName("has_more") val hasMore: Boolean,
   @SerialName("root_cause_categories") val rootCauseCategories: CurrentAndDeletedJson<TaskRootCauseCategoryModelJson, TaskRootCauseCategoryUid>,
   @SerialName("root_causes") val rootCauses: CurrentAndDeletedJson<TaskRootCauseModelJson, TaskRootCauseUid>
)
