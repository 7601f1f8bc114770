/*
 * Emits whether the current project has the assets feature, re-evaluated on each project emission
 * from the repository. Only Build projects query the GoldenGate Assets entitlement; every other
 * project type emits false. switchMap drops a pending entitlement lookup when a newer project
 * value arrives, and the whole chain subscribes on the IO scheduler.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProjectAssetHelper @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val projectFlags: ProjectFlags,
    private val entitlementsRepository: EntitlementsRepository,
    private val projectUid: ProjectUid
) {
    fun hasAssets(): Flowable<Boolean> =
            projectRepository.observeProjectWithUid(projectUid)
                .switchMap { project ->
                    if (project is ProjectModel.Build) {
                        // The entitlement result is converted to a Flowable so that both branches
                        // of switchMap return the same stream type.
                        entitlementsRepository.hasEntitlement(EntitlementsRepository.ServiceType.GoldenGate.Assets)
                            .map { it }
                            .toFlowable()
                    } else {
                        Flowable.just(false)
                    }
                }
                .subscribeOn(Schedulers.io())

}
