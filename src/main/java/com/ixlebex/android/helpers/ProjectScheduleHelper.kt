/*
 * Emits, on the io scheduler, whether the injected project has a schedule. The result is true only
 * when the current project model is a Build and the schedule feature flag is enabled.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ProjectScope
class ProjectScheduleHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val projectUid: ProjectUid
) {

    fun hasSchedule(): Flowable<Boolean> {
        // The flag is checked inside map, so it is re-read on each project emission. It is read
        // only for Build projects, because && short-circuits.
        return projectRepository.observeProjectWithUid(projectUid).map { project ->
            (project is ProjectModel.Build && (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE)))
        }.subscribeOn(Schedulers.io())
    }
}
