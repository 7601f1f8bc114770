/*
 * Holds a project's sheet collection settings; the Adapter converts the uid to a string column.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid

data class ProjectSheetsSettings(
        val projectUid: ProjectUid,
        val collectionsEnabled: Boolean,
        val collectionsCount: Int
) {
    /**
     * collectionsCount is an Int in Kotlin but is stored as a Long column, which is why it needs
     * its own adapter.
     */
    class Adapter(
            val projectUidAdapter: ColumnAdapter<ProjectUid, String>,
            val collectionsCountAdapter: ColumnAdapter<Int, Long>
    )
}
