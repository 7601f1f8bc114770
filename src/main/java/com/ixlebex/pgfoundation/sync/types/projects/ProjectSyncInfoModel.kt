/*
 * Pairs a project's uid with its last sync time, which may be null.
 */
package com.ixlebex.pgfoundation.sync.types.projects

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ProjectSyncInfoModel(
    val projectUid: ProjectUid,
    val lastSync: AbsoluteDateTime?
)
