/*
 * Reports whether meetings are available for the injected project, and re-checks on each project
 * emission. Build projects need both the meetings entitlement and the meetings project flag, while
 * every other project model yields false without a lookup.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProjectMeetingsHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val entitlementsRepository: EntitlementsRepository,
    private val projectUid: ProjectUid
) {

    /**
     * switchMap drops the pending check for the previous project when a new model arrives, and the
     * whole chain is subscribed on the io scheduler.
     */
    fun hasMeetings(): Flowable<Boolean> = projectRepository.observeProjectWithUid(projectUid)
        .switchMap { project ->
            if (project is ProjectModel.Build) {
                val hasEntitlement =
                    entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.GoldenGate.Meetings).toFlowable()

                val isFeatureFlagEnabled =
                    Flowable.just(projectFlags.isEnabled(ProjectFlag.MEETINGS_GG))

                // Emits one result per Build emission, since the flag source holds a single item.
                Flowable.zip(hasEntitlement, isFeatureFlagEnabled) { a: Boolean, b: Boolean ->
                    a && b
                }
            } else {
                Flowable.just(false)
            }
        }.subscribeOn(Schedulers.io())
}
