package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalResponseModel

/**
 *  A public repository to support `GGSubmittalResponseModel`
 */
public interface GGSubmittalResponseRepository {

    /** Return a query over all the currently stored submittal responses. */
    public fun submittalResponses(): ListQuery<GGSubmittalResponseModel>
}
