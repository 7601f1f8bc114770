/*
 * Keeps, for each project, a map from download task to its latest run state, using the per-project
 * storage of BaseProjectState. Updates are merged into the stored map, and then every entry of the
 * merged map is pushed to downloadTaskStatusState, keyed by task. Readers can observe one task's
 * state or check whether all required tasks have succeeded.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import io.reactivex.Observable
import javax.inject.Inject

@EnvironmentScope
class SyncStateStorage @Inject constructor(
        private val downloadTaskStatusState: DownloadTaskStatusState,
        private val userFlags: UserFlags
) : BaseProjectState<Map<DownloadTask, DownloadTaskRunState>>() {
    override val defaultValue: Map<DownloadTask, DownloadTaskRunState> = mapOf()

    fun streamForTaskInProject(projectUid: ProjectUid, task: DownloadTask): Observable<DownloadTaskRunState> =
            streamForProject(projectUid)
                    .map { it[task] ?: DownloadTaskRunState.Complete.Skip.TaskNotDirty }
                    .distinctUntilChanged()

    fun hasSuccessfullyCompletedRequiredDownloadTasks(projectUid: ProjectUid, projectType: ProjectType): Boolean {
        return getForProject(projectUid)
                .filterKeys { downloadTask ->
                    downloadTask.requiredForProjectType(projectType)
                }.all { entry ->
                    entry.value is DownloadTaskRunState.Complete.Success
                }
    }

    fun updateStateForProject(projectUid: ProjectUid, value: Map<DownloadTask, DownloadTaskRunState>) {
        val storedValue = getForProject(projectUid).toMutableMap()
        // Merges rather than replaces: given stored {A: x} and value {A: y, B: z}, the result is
        // {A: y, B: z}, while tasks missing from value keep their earlier states.
        storedValue.putAll(value)

        setStateForProject(projectUid, storedValue)

        // Sends the whole merged map, so tasks left out of this update are sent again as
        // (projectUid, state) pairs.
        storedValue.forEach { (downloadTask, task) ->
            downloadTaskStatusState.setStateForKey(downloadTask, Pair(projectUid, task))
        }
    }
}
