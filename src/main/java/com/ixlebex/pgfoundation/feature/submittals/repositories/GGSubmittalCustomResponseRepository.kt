package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel

/**
 *  A internal/public repository to support `GGSubmittalCustomResponseModel`
 */
public interface GGSubmittalCustomResponseRepository {

    /** Delete all submittal v1 custom response data. */
    public fun deleteAll()

    /** Return a query over all the currently stored submittal v1 custom responses. */
    public fun submittalCustomResponses(): ListQuery<GGSubmittalCustomResponseModel>
}
