/*
 * A download sync operation runs only when shouldRun is true.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

interface DownloadSyncOperationCondition {
    val shouldRun: Boolean
}
