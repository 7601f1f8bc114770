package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel

/**
 * Provides access to submittal task data.
 */
public interface GGSubmittalTaskRepository {
    /** Delete all submittal v2 task data. */
    public fun deleteAll()

    /** Get all submittal v2 tasks ordered by their step uid. */
    public fun tasksOrderedByStep(): ListQuery<GGSubmittalTaskModel>

    /** Get all submittal v2 task models by their step uid. */
    public fun tasksByStepUid(stepUid: GGSubmittalStepUid): ListQuery<GGSubmittalTaskModel>

    /** Get a task using the [taskUid] */
    public fun getTask(taskUid: GGSubmittalTaskUid): OneQuery<GGSubmittalTaskModel>
}
