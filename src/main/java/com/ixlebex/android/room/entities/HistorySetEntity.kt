/*
 * Plain value holder for a history set; isFavorite defaults to false when omitted.
 */
package com.ixlebex.android.room.entities

data class HistorySetEntity(
    val uid: String,
    val projectUid: String,
    val name: String?,
    val aiaKey: String?,
    val naturalSortName: String?,
    val isFavorite: Boolean = false
)
