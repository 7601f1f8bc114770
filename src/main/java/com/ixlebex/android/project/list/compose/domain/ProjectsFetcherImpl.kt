/*
 * Fetches projects and reduces the progress to a three-state status stream. In unified mode it
 * also runs the global sync and merges both streams. Otherwise it maps only the repository fetch.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.network.NetworkState
import io.reactivex.Observable
import javax.inject.Inject

class ProjectsFetcherImpl @Inject constructor(
        private val appMode: AppMode,
        private val networkState: NetworkState,
        private val projectRepository: ProjectRepository,
        private val globalSyncExecutor: GlobalSyncExecutor
) : ProjectsFetcher {

    override fun fetch(): Observable<ProjectsFetcher.Status> {
        // Starting from just(appMode) puts the mode check and the fetch calls inside flatMap, so
        // they run when the stream is subscribed, not when fetch is called.
        return Observable.just(appMode)
                .flatMap {
                    if (appMode.isAcsUnified()) {
                        // combineLatest waits until both sources have emitted, then emits again on
                        // every later item from either one.
                        Observable.combineLatest(
                                globalSyncExecutor.execute(),
                                projectRepository.fetchAndSaveProjects()
                        ) { globalSyncStatus, pgProjectsFetchStatus ->
                            val inProgress = globalSyncStatus == GlobalSyncExecutor.Status.IN_PROGRESS || pgProjectsFetchStatus.pgProjects is RemoteData.Loading
                            val failed = globalSyncStatus == GlobalSyncExecutor.Status.FAILED || pgProjectsFetchStatus.pgProjects is RemoteData.Failure

                            // In progress wins over failure: a failed global sync while projects
                            // are still loading yields IN_PROGRESS, and FAILURE appears only once
                            // neither source is loading.
                            when {
                                inProgress -> ProjectsFetcher.Status.IN_PROGRESS
                                failed -> ProjectsFetcher.Status.FAILURE
                                else -> ProjectsFetcher.Status.SUCCESS
                            }
                        }
                    } else {
                        projectRepository.fetchAndSaveProjects().map {
                            // Any other state of pgProjects maps to success.
                            when (it.pgProjects) {
                                is RemoteData.Loading -> ProjectsFetcher.Status.IN_PROGRESS
                                is RemoteData.Failure -> ProjectsFetcher.Status.FAILURE
                                else -> ProjectsFetcher.Status.SUCCESS
                            }
                        }
                    }
                }
    }

}
