package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel

/**
 * Provides access to submittal v2 custom type data.
 */
public interface GGSubmittalCustomTypeRepository {

    /** Delete all submittal v2 custom type data. */
    public fun deleteAll()

    /** Return a query over all the currently stored submittal v2 custom types. */
    public fun submittalCustomTypes(): ListQuery<GGSubmittalCustomTypeModel>

    /** Return a query over all the currently stored submittal v2 custom types that are in use. */
    public fun submittalCustomTypesInUse(): ListQuery<GGSubmittalCustomTypeModel>
}
