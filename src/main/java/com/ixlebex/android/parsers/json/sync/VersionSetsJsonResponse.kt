/*
 * Holds one version-set sync response: deleted wraps a list of string identifiers, current wraps
 * full VersionSetPullJson records, and moreData, nextSyncToken and overwrite arrive as more_data,
 * next_sync_token and overwrite.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class VersionSetsJsonResponse(
        var deleted: DeletedJson,
        var current: CurrentVersionSetsJson,
        var moreData: Boolean,
        var nextSyncToken: String,
        var overwrite: Boolean
) {

    /**
     * Both nested wrappers read a single explicitly named "data" key. Since every parameter has a
     * default, Kotlin also generates a no-argument constructor, and an absent list stays null.
     */
    data class DeletedJson(
            @JsonProperty("data")
            var data: List<String>? = null)

    /**
     * Each list element is parsed with VersionSetPullJson's own snake_case naming and
     * unknown-field rules.
     */
    data class CurrentVersionSetsJson(
            @JsonProperty("data")
            var data: List<VersionSetPullJson>? = null
    )
}
