/*
 * Builds a stream of mapped project lists from a local projects source, dropping non-success
 * results and re-emitting the current list whenever any listed project's on-device state emits.
 * The source is read on the DB scheduler and repeated equal results are skipped. switchMap drops
 * the state subscriptions of an earlier list once a newer list arrives.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber

class ProjectsObservableProvider<out Project : ProjectModel, ProjectData>(
    private val localProjectsObservableProvider: () -> Flowable<RemoteData<List<Project>>>,
    private val projectDataMapper: (Project) -> ProjectData,
    private val projectOnDeviceState: ProjectOnDeviceState,
    @DbScheduler private val dbScheduler: Scheduler
) {

    operator fun invoke(): Observable<List<ProjectData>> {
        return localProjectsObservableProvider()
            .distinctUntilChanged()
            .subscribeOn(dbScheduler)
            .toObservable()
            .filter { remoteData -> remoteData is RemoteData.Success }
            .switchMap { remoteData ->
                (remoteData as RemoteData.Success<List<Project>>)
                    .data
                    .map { project ->
                        // Re-emit the project list whenever any project's on-device state changes
                        projectOnDeviceState.isProjectOnDevice(ProjectUid(project.uid))
                            .map {}
                    }
                    .let { Observable.merge(it) }
                    .startWith(Unit)
                    .map {
                        // Maps the list held by this Success again on each trigger, so a state
                        // change yields a freshly mapped copy of the same projects without
                        // reloading them.
                        remoteData.data.map { projectDataMapper(it) }
                    }
            }.onErrorReturn {
                Timber.e(it)
                // Any upstream or mapper error ends the stream with one empty list, so subscribers
                // see no projects instead of an error.
                emptyList()
            }
    }
}
