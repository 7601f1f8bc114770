/*
 * Jackson fills this from a snake_case sync response: deleted entries as strings, current
 * snapshots, a more-data flag and an optional next sync token. Unknown JSON fields are ignored.
 */
package com.ixlebex.android.features.snapshots

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class SnapshotsJsonResponse(
    val deleted: DeletedJson,
    val current: CurrentSnapshotsJson,
    val moreData: Boolean,
    val nextSyncToken: String?
) {

    /**
     * The list defaults to null, so an object without a data key still parses.
     */
    data class DeletedJson(@JsonProperty("data") val data: List<String>? = null)

    data class CurrentSnapshotsJson(@JsonProperty("data") val data: List<SnapshotPullJson>? = null)
}
