/*
 * Deserializes one sync page of photos with Jackson: current carries Photo objects and deleted
 * carries strings. more_data and next_sync_token are read through snake_case naming, and unknown
 * keys are skipped.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.ixlebex.android.dmodel.Photo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy::class)
data class PhotosJsonResponse(
    val deleted: DeletedJson,
    val current: CurrentJson,
    val moreData: Boolean,
    val nextSyncToken: String?
) {
    /**
     * Unlike the history-set response, data here is non-nullable with no default.
     */
    data class CurrentJson(
        @JsonProperty("data") val data: List<Photo>
    )

    data class DeletedJson(
        @JsonProperty("data") val data: List<String>
    )
}
