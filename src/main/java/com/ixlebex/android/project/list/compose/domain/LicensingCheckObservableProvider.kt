/*
 * Streams licensing-check progress for projects set to license-only sync. It listens to the
 * LICENSE_DATA download task and keeps updates only for projects whose option is
 * SyncOption.LICENSE. Each run state becomes a LicensingCheckStatus, and subscription happens on
 * the IO scheduler.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.sync.DownloadTaskStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class LicensingCheckObservableProvider @Inject constructor(
  private val downloadTaskState: DownloadTaskStatusState,
  private val syncOptionState: SyncOptionState,
  @IoScheduler private val ioScheduler: Scheduler
) {
  operator fun invoke(): Observable<LicensingCheckStatus> =
    downloadTaskState
      .streamForDownloadTask(DownloadTask.LICENSE_DATA)
      .map { @Suppress("UNCHECKED_CAST") (it as Pair<ProjectUid, DownloadTaskRunState>) }
      .filter { syncOptionState.getForProject(it.first) == SyncOption.LICENSE }
      .map { (_, validation: DownloadTaskRunState) ->
        when (validation) {
          DownloadTaskRunState.Ready, DownloadTaskRunState.Running, is DownloadTaskRunState.Waiting -> LicensingCheckStatus.IN_PROGRESS
          is DownloadTaskRunState.Complete.Error -> LicensingCheckStatus.FAILED
          is DownloadTaskRunState.Complete -> LicensingCheckStatus.COMPLETED
        }
      }
      .subscribeOn(ioScheduler)
}
