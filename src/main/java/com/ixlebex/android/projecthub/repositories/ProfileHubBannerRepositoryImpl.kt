/*
 * Builds banner data by watching the project with the given id. On each project emission it pairs
 * the current user's first name with the project name. Anvil binds it as the ProjectScope
 * ProfileHubBannerRepository.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import kotlin.Pair
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class ProfileHubBannerRepositoryImpl @Inject constructor(
    val projectRepository: ProjectRepository,
    val userRepository: UserRepository,
    private val currentUserStore: CurrentUserStore
) : ProfileHubBannerRepository {

    override fun getBannerData(projectId: String): Observable<Pair<String, String>> {
        return projectRepository.observeProjectWithUid(ProjectUid(projectId)).toObservable().map {
            // The user is read again on every emission rather than once at subscribe time, and an
            // empty name stands in when no user or first name is available.
            val userName = currentUserStore.currentUser()?.firstName ?: ""
            Pair(userName, it.name)
        }
    }
}
