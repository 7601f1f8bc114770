/*
 * Declares queries for project sync info, which list all entries or observe one by ProjectUid. It
 * also declares a write that records a project's last sync.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.sync.types.projects.ProjectSyncInfoModel

/**
 * Database operations for projects sync info
 */
interface ProjectSyncInfoRepository {

    fun allSyncs(): ListQuery<ProjectSyncInfoModel>

    /**
     * The nullable type allows for a project that has no sync info entry.
     */
    fun syncForUid(projectUid: ProjectUid): OneQuery<ProjectSyncInfoModel?>

    fun setLastSync(projectUid: ProjectUid)

}
