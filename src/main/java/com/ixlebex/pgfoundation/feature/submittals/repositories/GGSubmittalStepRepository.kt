package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel

/**
 * Provides access to submittal step data.
 */
public interface GGSubmittalStepRepository {

    /** Delete all submittal v2 step data. */
    public fun deleteAll()

    /** Get all currently stored submittal v2 steps. */
    public fun stepsOrderByItemId(): ListQuery<GGSubmittalStepModel>

    /** Get all currently stored submittal v2 steps for the given item. */
    public fun stepsByItemId(itemId: GGSubmittalItemUid): ListQuery<GGSubmittalStepModel>

    /** Get map of item to its steps. */
    public fun itemIdsToSteps(): OneQuery<Map<GGSubmittalItemUid, List<GGSubmittalStepModel>>>

    /** Get a step using the [stepUid] */
    public fun getStep(stepUid: GGSubmittalStepUid): OneQuery<GGSubmittalStepModel>
}
