/*
 * Cancels a project's download and clears its per-project sync bookkeeping. cancel() builds a
 * ProjectSyncUtilImpl over that project's sync, stops a running sync first, tells BrdManager about
 * the cancellation, and then clears the stored sync, BRD status and progress entries.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BrdManager
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

class ProjectDownloadCancellerImpl @Inject constructor(
  private val pgFoundationContext: PGFoundationContext,
  private val brdManager: BrdManager,
  private val downloadSyncStateStorage: SyncStateStorage,
  private val brdAggregateStatusState: BrdAggregateStatusState,
  private val brdDownloadStatusState: BrdDownloadStatusState,
  private val brdRunState: BrdRunState,
  private val brdDownloadProgressState: BrdDownloadProgressState
) : ProjectDownloadCanceller {
  override fun cancel(projectUid: ProjectUid) {
    val context = pgFoundationContext.projectContext(projectUid)
    val projectSyncUtil = ProjectSyncUtilImpl(context.projectSync)

    // The cancel and the reset of the required-tasks completion flag happen only while a sync is
    // running; otherwise both steps are skipped.
    if (projectSyncUtil.isSyncing) {
      projectSyncUtil.blockingCancel()
      projectSyncUtil.setSuccessfullyCompletedRequiredDownloadTasks(false)
    }

    // BrdManager is notified whether or not a sync was running.
    brdManager.onCancelProjectSync(projectUid)

    // Clear the sync state kept for this project.
    downloadSyncStateStorage.removeForProject(projectUid)
    brdAggregateStatusState.removeForProject(projectUid)
    brdDownloadStatusState.removeForProject(projectUid)
    // The run flag is set to false rather than removed like the other entries.
    brdRunState.setStateForProject(projectUid, false)
    brdDownloadProgressState.removeForProject(projectUid)
  }
}
