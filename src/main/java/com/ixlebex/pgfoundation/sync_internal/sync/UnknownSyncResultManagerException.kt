/*
 * Exception whose message names the concrete class of an unhandled download sync result manager.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

class UnknownSyncResultManagerException(
  syncResultManager: DownloadSyncResultManagerBase<*, *, *>
) : Exception(
  "Unknown SyncResultManager type: ${syncResultManager::class}"
)
