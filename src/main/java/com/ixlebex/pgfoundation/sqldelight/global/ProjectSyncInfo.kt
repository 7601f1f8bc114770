/*
 * Records when a project last synced; its Adapter converts both the uid and the timestamp to
 * string columns.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * lastSync may be null, while its adapter maps only non-null AbsoluteDateTime values to strings.
 */
data class ProjectSyncInfo(
    val uid: ProjectUid,
    val lastSync: AbsoluteDateTime?
) {
    class Adapter(
        val uidAdapter: ColumnAdapter<ProjectUid, String>,
        val lastSyncAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
