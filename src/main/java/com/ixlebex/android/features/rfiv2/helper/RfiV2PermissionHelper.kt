package com.ixlebex.android.features.rfiv2.helper

import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

/**
 * Helper class containing the logic to describe a user's permissions in regards to RFI V2.
 * This logic takes into consideration the project's admin permissions AND the default
 * manager setting.
 */
class RfiV2PermissionHelper(
    private val userId: String,
    projectUid: String,
    projectRepository: ProjectRepository,
    userOrGroupAssociationDao: UserOrGroupAssociationDao,
    uiScheduler: Scheduler
) {
    /**
     * Every cached stream below is tied to this container, so clear() stops all of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Admin is inferred by a substring match, so any role label containing "Admin" counts. A
     * project with no role gives "", which is false.
     */
    private val isAdmin: Flowable<Boolean> =
        projectRepository.observeProjectWithUid(projectUid)
            .map { project -> project.toApp() }
            .map { project -> project.roleJson?.label ?: "" }
            .map { role -> role.contains("Admin") }
            .toDistinctAndCached(disposables)

    /**
     * Users set as default RFI V2 managers of this project.
     */
    val defaultManagers: Flowable<List<UserEntity>> =
        userOrGroupAssociationDao
            .find(
                referenceType = "PROJECT",
                referenceUid = projectUid,
                associationType = "DEFAULT_RFI_V2_MANAGER",
                associatorType = "USER"
            )
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * combineLatest uses the latest value of each, so a new result comes whenever either
     * isAdmin or defaultManagers emits.
     */
    val isAdminOrDefaultManager: Flowable<Boolean> =
        Flowable.combineLatest(
            isAdmin,
            defaultManagers,
            BiFunction<Boolean, List<UserEntity>, Boolean>
            { isAdmin, defaultManagers ->
                val isDefaultManager =
                    defaultManagers.map { defaultManager -> defaultManager.user_id }
                        .contains(userId)
                // Either condition grants access. Default managers are matched on user_id against
                // userId.
                isAdmin || isDefaultManager
            }
        )
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * clear() keeps the container usable, unlike dispose().
     */
    fun clear() {
        disposables.clear()
    }
}
