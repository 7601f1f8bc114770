/*
 * Emits, for each ACS project, the names of download tasks that ended in a task error once that
 * project's sync completes. Each successful project list restarts the set of per-project sync
 * status subscriptions through switchMap, which drops the streams for the previous list. The
 * per-project streams are merged into one, and each emission is tagged with its project uid.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus

import io.reactivex.Observable
import javax.inject.Inject

class FailedTasksObservableProvider @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val syncStatusState: ProjectSyncStatusState,
) {
    data class FailedTasks(
        val projectUid: ProjectUid,
        val tasksNames: List<String>,
    )

    /**
     * Non-success project list results are filtered out, so loading or error states leave the
     * current per-project streams running. An empty list merges nothing and emits nothing until
     * the next list arrives.
     */
    operator fun invoke(): Observable<FailedTasks> =
        projectRepository
            .observeAcsProjectsChanges()
            .toObservable()
            .filter { it is RemoteData.Success }
            .switchMap { projectsRemoteData ->
                (projectsRemoteData as RemoteData.Success<List<ProjectModel.Build>>).data
                    .map { build ->
                        syncStatusState
                            .streamForProject(ProjectUid(build.uid))
                            .filter { syncStatus ->
                                syncStatus is ProjectSyncStatus.Complete && syncStatus.errors.any {
                                    // Only Complete statuses that have at least one TaskError
                                    // pass. A completed sync with other error kinds emits nothing.
                                    it.downloadTaskRunState is DownloadTaskRunState.Complete.Error.TaskError
                                }
                            }
                            .map { syncStatus ->
                                syncStatus as ProjectSyncStatus.Complete
                                // The same TaskError filter is applied again, so only the failed
                                // tasks' names are kept and the list is never empty here.
                                syncStatus.errors
                                    .filter { it.downloadTaskRunState is DownloadTaskRunState.Complete.Error.TaskError }
                                    .map { it.downloadTask.name }
                            }
                            .map {
                                FailedTasks(projectUid = ProjectUid(build.uid), tasksNames = it)
                            }
                    }
                    .let { Observable.merge(it) }
            }
}
