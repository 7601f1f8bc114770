/*
 * Jackson-bound task sync response, holding the current issues, the deleted issue uids, the token
 * for the next sync request, and whether more data remains.
 */
package com.ixlebex.android.features.issues.json

import com.fasterxml.jackson.annotation.JsonProperty

data class TasksSyncResponse(
        @JsonProperty("current") val current: SyncData,
        @JsonProperty("deleted") val deleted: DeletedUids,
        @JsonProperty("next_sync_token") val nextSyncToken: String,
        @JsonProperty("more_data") val moreData: Boolean
) {
    /**
     * Both nested lists are read from a "data" key.
     */
    data class DeletedUids(@JsonProperty("data") val issues: List<String>)
    data class SyncData(@JsonProperty("data") val issues: List<IssueJson>)
}
