/*
 * Jackson model of one pulled history set, read from snake_case keys such as nat_sort_name, with
 * unknown keys ignored. The name and natSortName may be absent.
 */
package com.ixlebex.android.parsers.json.sync

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class HistorySetPullJson(
    val uid: String,
    val project: String,
    val name: String? = null,
    val natSortName: String? = null,
    val favorite: Boolean
)
