package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.sync.SyncDoneListener

/**
 * Activity logs are read one item at a time; sync takes the item uid and reports completion
 * through onResult.
 */
public interface GGSubmittalItemActivityLogRepository {

    /** Get a activity log item of the submittal v1. */
    public fun getActivityLogForItem(itemUid: GGSubmittalItemUid): OneQuery<GGSubmittalsActivityLogItem>

    /** Delete all submittal v1 activity log data. */
    public fun deleteAll()

    /** Sync the missing items of the v1 activity log data. */
    public fun sync(forItemId: GGSubmittalItemUid, onResult: SyncDoneListener)
}
