/*
 * Condition whose shouldRun is always true.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

internal object DownloadSyncOperationAlwaysRunCondition : DownloadSyncOperationCondition {
    override val shouldRun: Boolean = true
}
