package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStatusModel

/**
 * Provides equivalent access to submittal status data stored by submittal version.
 */
public interface GGSubmittalStatusRepository {

    /** Return a query over all the currently stored submittal v1 statuses. */
    public fun submittalStatuses(): ListQuery<GGSubmittalStatusModel>
}
