/*
 * Models one JSON sync reply for issues, annotations and photos, which Jackson fills through the
 * constructor parameters. Each @param:JsonProperty ties a snake_case key to a camelCase property.
 * Records still present arrive as string-keyed maps under current, and removed ones arrive as UID
 * lists under deleted. Alongside them come a next sync token, more-data and force-refresh flags,
 * and three integer counters.
 */
package com.ixlebex.android.parsers.json.annotations

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.dmodel.BareAnnotation
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.features.issues.json.IssueJson

/**
 * Unlike the BIM responses, this class declares no ignoreUnknown setting, so the mapper's own
 * configuration decides what happens to extra JSON keys.
 */
data class AnnotationsSyncResponse(
    @param:JsonProperty("current")
    val current: DataSyncMap,

    @param:JsonProperty("deleted")
    val deleted: UidSyncList,

    @param:JsonProperty("next_sync_token")
    val nextSyncToken: String,

    @param:JsonProperty("force_refresh")
    val forceRefresh: Boolean,

    @param:JsonProperty("rfis_seq")
    val rfisSeq: Int,

    @param:JsonProperty("comments_seq")
    val commentsSeq: Int,

    @param:JsonProperty("user_ver")
    val userVersion: Int,

    @param:JsonProperty("more_data")
    val moreData: Boolean
) {

    /**
     * Contains the maps of issues, annotations and photos in this response.
     */
    class DataSyncMap(
        @param:JsonProperty("issues")
        val issues: Map<String, IssueJson>,

        @param:JsonProperty("annotations")
        val annotations: Map<String, BareAnnotation>,

        @param:JsonProperty("photos")
        val photos: Map<String, Photo>
    )

    /**
     * UIDs of issues, annotations and photos that were deleted.
     */
    class UidSyncList(
        @param:JsonProperty("issues")
        val issues: List<String>,

        @param:JsonProperty("annotations")
        val annotations: List<String>,

        @param:JsonProperty("photos")
        val photos: List<String>
    )
}
