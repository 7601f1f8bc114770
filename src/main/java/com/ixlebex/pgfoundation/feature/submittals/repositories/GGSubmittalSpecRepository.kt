package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSpecModel

/**
 * Provides access to submittal spec data.
 */
public interface GGSubmittalSpecRepository {

    /** Delete all submittal v2 spec data. */
    public fun deleteAll()

    /** Get the spec using the uid. */
    public fun submittalSpecForUid(uid: GGSubmittalSpecUid): OneQuery<GGSubmittalSpecModel>

    /** Return a query over all the currently stored submittal v2 specs. */
    public fun submittalSpecs(): ListQuery<GGSubmittalSpecModel>
}
