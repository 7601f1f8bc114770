/*
 * Answers two RFI availability questions for the injected project, each subscribed on the io
 * scheduler. hasRfiV2 combines four sources into one boolean: the app-mapped project, the RFI v2
 * project flag and two entitlement lookups. hasGoldenGateRfi checks the Golden Gate RFI
 * entitlement only for Build projects and emits false for any other model.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProjectRfiHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val entitlementsRepository: EntitlementsRepository,
    private val projectUid: ProjectUid
) {

    fun hasRfiV2(): Flowable<Boolean> {
        val projectModel =
            projectRepository.observeProjectWithUid(projectUid).map { it.toApp() }

        // The flag is read when hasRfiV2 is called, not at subscription and not on later project
        // emissions.
        val isRfiV2ProjectFlagEnabled = Flowable.just(projectFlags.isEnabled(ProjectFlag.RFI_V2))

        val hasRfiV2Entitlement =
            entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.IxleBex.RfiV2).toFlowable()

        // Either entitlement satisfies the entitlement clause. For example, a unified project with
        // only the legacy entitlement and rfiVersion 2 yields true, but the same project at
        // rfiVersion 1 yields false.
        val hasLegacyRfiV2Entitlement =
            entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.IxleBex.LegacyRfiV2).toFlowable()

        // Because the flag source emits a single item, zip pairs only the first project emission
        // and then completes.
        return Flowable.zip(
            projectModel,
            isRfiV2ProjectFlagEnabled,
            hasRfiV2Entitlement,
            hasLegacyRfiV2Entitlement
        ) { p, f: Boolean, r: Boolean, l: Boolean ->
            // Non-unified projects follow the project flag; otherwise an RFI v2 entitlement is needed on a non-v1 project
            (!p.isAcsUnified && f) || ((r || l) && p.rfiVersion != 1)
        }.subscribeOn(Schedulers.io())
    }

    fun hasGoldenGateRfi(): Flowable<Boolean> {
        // Each new project emission cancels the pending entitlement lookup for the previous
        // project.
        return projectRepository.observeProjectWithUid(projectUid).switchMap { project ->
            if (project is ProjectModel.Build) {
                entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.GoldenGate.Rfi).toFlowable()
            } else {
                Flowable.just(false)
            }
        }.subscribeOn(Schedulers.io())
    }
}
