/*
 * Holds the values shown for one sync download row; total and progress default to zero, and the
 * row type defaults to Task.
 */
package com.ixlebex.android.syncStatus.adapters

import com.ixlebex.android.domain.projects.ProjectMode

data class SyncDownloadDisplayItem(
    val id: Long,
    val projectUid: String,
    val projectName: String,
    val description: String,
    val status: Int,
    val projectMode: ProjectMode,
    val total: Int = 0,
    val progress: Int = 0,
    val itemType: DisplayItemType = DisplayItemType.Task
) {

}
