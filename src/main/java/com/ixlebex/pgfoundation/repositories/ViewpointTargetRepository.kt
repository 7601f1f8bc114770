package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointTargetModel
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget

/**
 * Provides access to locally-stored [ViewpointTargetModel]s
 */
public interface ViewpointTargetRepository {

    /**
     * Retrieves all [ViewpointTargetModel]s for the current project
     */
    public fun allTargets(): ListQuery<ViewpointTargetModel>

    /**
     * Retrieves the [ViewpointTargetModel] with the specified [ViewpointTargetUid]
     */
    public fun get(uid: ViewpointTargetUid): OneQuery<ViewpointTargetModel>

    /**
     * Retrieves [ViewpointTargetModel]s by the [viewableUid] of their viewable
     */
    public fun getByViewable(viewableUid: BubbleViewableUid): ListQuery<ViewpointTargetModel>

    /**
     * Overwrites (or inserts new) [ViewpointTarget] rows in the backing sqldelight table
     */
    public fun upsert(item: ViewpointTarget)
}
