/*
 * Jackson model of a history set that links to a project by uid, with optional display and
 * natural-sort names and a changeable favorite flag.
 */
package com.ixlebex.android.io.json.historyset

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HistorySetJson(
        @JsonProperty("uid") val uid: String,
        @JsonProperty("project") val projectUid: String,
        @JsonProperty("name") val name: String?,
        @JsonProperty("nat_sort_name") val sortName: String?,
        @JsonProperty("favorite") var isFavorite: Boolean = false) {

    /**
     * Changes the favorite flag in place, the only field that can change after construction.
     */
    fun setIsFavorite(value: Boolean) {
        isFavorite = value
    }
}
