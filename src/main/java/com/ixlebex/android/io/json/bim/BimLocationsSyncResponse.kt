/*
 * Models one page of a BIM location sync: the returned locations, a flag saying whether more data
 * remains, and the token to pass when continuing the sync.
 */
package com.ixlebex.android.io.json.bim

import android.graphics.RectF
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BimLocationsSyncResponse(

    @field:JsonProperty("data")
    val data: List<BimLocation>,

    @field:JsonProperty("more_data")
    val hasMoreData: Boolean,

    @field:JsonProperty("next_sync_token")
    val nextSyncToken: String) {

    /**
     * Each location ties a bounding rectangle and a name to project, sheet and source identifiers;
     * name and uid bind to JSON keys spelled the same as the properties.
     */
    data class BimLocation @JsonCreator constructor(
        @field:JsonProperty("bounding_box")
        val boundingBox: RectF,
        val name: String,

        @field:JsonProperty("project_uid")
        val projectUid: String,

        @field:JsonProperty("sheet_uid")
        val sheetUid: String,

        @field:JsonProperty("source_id")
        val sourceId: String,

        val uid: String
    )
}
