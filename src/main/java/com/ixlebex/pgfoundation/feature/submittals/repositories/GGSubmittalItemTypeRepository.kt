package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalItemTypeModel

/**
 * Provides access to submittal item type data.
 */
public interface GGSubmittalItemTypeRepository {

    /** Return a query over all the currently stored submittal v1 item types. */
    public fun submittalItemTypes(): ListQuery<GGSubmittalItemTypeModel>
}
