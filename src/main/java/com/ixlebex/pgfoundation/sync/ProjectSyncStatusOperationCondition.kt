/*
 * Operation condition whose shouldRun is fixed at construction.
 */
package com.ixlebex.pgfoundation.sync

open class ProjectSyncStatusOperationCondition internal constructor(override val shouldRun: Boolean) :
    com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition
