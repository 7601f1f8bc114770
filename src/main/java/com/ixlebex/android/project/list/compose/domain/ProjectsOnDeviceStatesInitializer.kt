/*
 * Reseeds the on-device state holder from preferences. It takes each successful project list from
 * the repository, pairs every project's uid with its stored on-device flag, and passes those pairs
 * to resetOnDeviceStates. It emits true after each reset, or a single false when the stream fails.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.preferences.Preferences
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

class ProjectsOnDeviceStatesInitializer @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectOnDeviceState: ProjectOnDeviceState,
    private val preferences: Preferences
) {
    fun reset(): Observable<Boolean> = projectRepository
        .getAllProjects()
        .toObservable()
        .filter { it.allProjects() is RemoteData.Success<List<ProjectModel>> }
        .map {
            (it.allProjects() as RemoteData.Success<List<ProjectModel>>)
                .data.map { project ->
                    project.uid to preferences.isProjectOnDevice(project.uid)
                }.let(projectOnDeviceState::resetOnDeviceStates)

            true
        }.onErrorReturn {
            Timber.d(it)
            false
        }
}
