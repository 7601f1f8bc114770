/*
 * Reports submittals availability for the injected project through two streams, both re-checked on
 * each project emission and subscribed on the io scheduler. IxleBex projects need only the IxleBex
 * submittals entitlement. Build projects need both the Golden Gate submittals entitlement and its
 * project flag, and any other model gives false.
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

class ProjectSubmittalsHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val entitlementsRepository: EntitlementsRepository,
    private val projectUid: ProjectUid
) {
    /**
     * Only IxleBex projects can have IxleBex submittals. Any other project model emits false
     * without a lookup.
     */
    fun hasIxleBexSubmittals(): Flowable<Boolean> = projectRepository.observeProjectWithUid(projectUid)
        .switchMap { project ->
            if (project is ProjectModel.IxleBex) {
                // switchMap cancels the lookup for a superseded project when a newer model
                // arrives.
                entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.IxleBex.Submittals)
                    .toFlowable()
            } else {
                Flowable.just(false)
            }
        }.subscribeOn(Schedulers.io())

    fun hasGoldenGateSubmittals(): Flowable<Boolean> = projectRepository.observeProjectWithUid(projectUid)
        .switchMap { project ->
            if (project is ProjectModel.Build) {
                val hasEntitlement =
                    entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.GoldenGate.Submittals)
                        .toFlowable()

                // The flag is read when the Build emission is handled, so a flag change shows up
                // only on the next project emission.
                val isFeatureFlagEnabled =
                    Flowable.just(projectFlags.isEnabled(ProjectFlag.SUBMITTALS_GG))

                // The single-item flag source limits zip to one combined result per Build
                // emission.
                Flowable.zip(hasEntitlement, isFeatureFlagEnabled) { a: Boolean, b: Boolean ->
                    a && b
                }
            } else {
                Flowable.just(false)
            }
        }.subscribeOn(Schedulers.io())
}
