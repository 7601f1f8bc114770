/*
 * One synced history set: uid, project, optional names, and a favorite flag.
 */
package com.ixlebex.android.domain.model.sync

data class HistorySet(
    val uid: String,
    val project: String,
    val name: String?,
    val natSortName: String?,
    val favorite: Boolean
)
