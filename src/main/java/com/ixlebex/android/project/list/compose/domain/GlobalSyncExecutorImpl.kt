/*
 * Starts a global sync and reports its progress as a three-value status. execute() starts the sync
 * through GlobalSyncUtil, then returns the GlobalSyncStatusState stream with each status folded
 * into IN_PROGRESS, SUCCESS or FAILED.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.android.nettasks.GlobalSyncUtil
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.sync.global.GlobalSyncStatus
import io.reactivex.Observable
import javax.inject.Inject

class GlobalSyncExecutorImpl @Inject constructor(
  @AppContext private val context: Context,
  private val pgFoundationContext: PGFoundationContext,
  private val globalSyncStatusState: GlobalSyncStatusState
) : GlobalSyncExecutor {
  override fun execute(): Observable<GlobalSyncExecutor.Status> {
    // This runs on every execute() call, before the returned stream is subscribed, and even if it
    // never is.
    GlobalSyncUtil.start(context, pgFoundationContext)

    return globalSyncStatusState.streamState()
      .map {
        when (it) {
          is GlobalSyncStatus.Ready, is GlobalSyncStatus.SyncStarting, is GlobalSyncStatus.Syncing -> GlobalSyncExecutor.Status.IN_PROGRESS
          // A canceled sync is reported as SUCCESS, not FAILED.
          GlobalSyncStatus.CompleteCanceled, GlobalSyncStatus.CompleteSuccess -> GlobalSyncExecutor.Status.SUCCESS
          is GlobalSyncStatus.CompleteError -> GlobalSyncExecutor.Status.FAILED
        }
      }
  }
}
