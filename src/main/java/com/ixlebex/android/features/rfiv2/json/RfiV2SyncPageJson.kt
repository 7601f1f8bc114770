/*
 * Holds one page of an RFI sync response as Jackson maps it: current and deleted records for
 * statuses, RFIs, answers and project settings, plus the paging fields.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.json.CurrentAndDeletedJson

/**
 * Only the four record groups are nullable, so a page may leave any of them out; keys not declared
 * here are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2SyncPageJson(
    @field:JsonProperty("rfi_statuses") val rfiStatuses: CurrentAndDeletedJson<RfiV2StatusPullJson>?,
    @field:JsonProperty("rfis") val rfis: CurrentAndDeletedJson<RfiV2PullJson>?,
    @field:JsonProperty("rfi_answers") val rfiAnswers: CurrentAndDeletedJson<RfiV2AnswerPullJson>?,
    @field:JsonProperty("project_rfi_settings") val projectRfiSettings: CurrentAndDeletedJson<RfiV2ProjectSettingsGetJson>?,
    @field:JsonProperty("has_more") val hasMore: Boolean,
    @field:JsonProperty("next_sync_token") val nextSyncToken: String
)
