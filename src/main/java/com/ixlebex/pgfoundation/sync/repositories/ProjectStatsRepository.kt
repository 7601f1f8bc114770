/*
 * Declares read queries for project stats, as a list over all projects or as one query for a
 * single ProjectUid.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.sync.types.projects.ProjectStatsModel

/**
 * All stats related database actions for projects
 */
interface ProjectStatsRepository {
    fun allStats(): ListQuery<ProjectStatsModel>

    /**
     * The nullable type lets the query yield null when that uid has no stats.
     */
    fun statsForUid(projectUid: ProjectUid): OneQuery<ProjectStatsModel?>
}
