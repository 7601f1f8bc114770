package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointModel
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointTargetItem
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint

/**
 * Provides access to locally-stored [ViewpointModel]s
 */
public interface ViewpointRepository {

    /**
     * Retrieves all [ViewpointModel]s for the current project
     */
    public fun allViewpoints(): ListQuery<ViewpointModel>

    /**
     * Retrieves the [ViewpointModel] with the specified [ViewpointUid]
     */
    public fun getOne(uid: ViewpointUid): OneQuery<ViewpointModel>

    /**
     * Retrieves [ViewpointTargetItem]s by the [viewableUid] of their viewable
     */
    public fun getAllByViewable(viewableUid: BubbleViewableUid): ListQuery<ViewpointTargetItem>

    /**
     * Overwrites (or inserts new) [Viewpoint] rows in the backing sqldelight table
     */
    public fun upsert(item: Viewpoint)
}
