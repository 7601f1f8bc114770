/*
 * Holds one page of a sheet sync: uids of deleted sheets, the current sheets, whether more pages
 * remain, the token for the next request and an overwrite flag.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
@JsonIgnoreProperties(ignoreUnknown = true)
data class SheetsJsonResponse(
    val deleted: DeletedJson,
    val current: CurrentSheetsJson,
    val moreData: Boolean,
    val nextSyncToken: String?,
    val overwrite: Boolean
) {
    /**
     * The "data" key is named explicitly because this nested class has no naming strategy of its
     * own, and the list may be null.
     */
    data class DeletedJson(@JsonProperty("data") val data: List<String>? = null)

    /**
     * Same wrapper shape as DeletedJson, but it holds full sheet records.
     */
    data class CurrentSheetsJson(@JsonProperty("data") val data: List<SheetPullJson>? = null)
}
