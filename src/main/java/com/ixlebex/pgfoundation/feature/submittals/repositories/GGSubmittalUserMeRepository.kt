package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModel

/**
 * A public repository to support `GGSubmittalUserMeModel`
 */
public interface GGSubmittalUserMeRepository {

    /** Return a query over all the currently stored submittal v1 user me. */
    public fun submittalUserMe(): ListQuery<GGSubmittalUserMeModel>
}
