package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError

/**
 * Implemented by callers that must react once a project sync ends.
 */
public interface SyncDoneListener {
    /**
     * Project sync is complete.
     * @param error If sync failed, optionally return the error that occurred. If sync succeeded, null.
     */
    public fun onSyncDone(error: DownloadSyncError?)
}
