/*
 * Turns a finished sync into a SetSyncStatus action on the relay, and logs the error first when
 * there is one.
 */
package com.ixlebex.android.acc.submittals.details

import com.jakewharton.rxrelay2.Relay
import com.ixlebex.pgfoundation.sync.SyncDoneListener
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import timber.log.Timber

class ActivityLogSyncListener(
    private val publishRelay: Relay<GGSubmittalsActivityLogMobius.Action>
) : SyncDoneListener {

    override fun onSyncDone(error: DownloadSyncError?) {
        if (error != null) {
            Timber.e(error, "Submittals: ActivityLog: sync failed")
        }
        // This runs whether or not an error came back, and a null error is passed on as it is.
        publishRelay.accept(GGSubmittalsActivityLogMobius.Action.SetSyncStatus(error))
    }
}
