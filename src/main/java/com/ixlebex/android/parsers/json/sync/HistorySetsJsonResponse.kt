/*
 * Deserializes one sync page of history sets with Jackson. Snake_case keys such as next_sync_token
 * and more_data map onto the properties, and unknown keys are skipped.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy::class)
data class HistorySetsJsonResponse(
    val deleted: DeletedJson,
    val current: CurrentHistorySetsJson,
    val moreData: Boolean,
    val nextSyncToken: String?,
    val overwrite: Boolean
) {
    /**
     * Both nested lists default to null, so a missing data key gives null rather than an error.
     */
    data class CurrentHistorySetsJson(
        @JsonProperty("data") val data: List<HistorySetPullJson>? = null
    )

    data class DeletedJson(
        @JsonProperty("data") val data: List<String>? = null
    )
}
