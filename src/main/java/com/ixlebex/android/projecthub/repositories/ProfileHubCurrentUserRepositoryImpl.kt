/*
 * Resolves the current user's admin status for a project. It fetches the user's record for that
 * project and emits the record's projectAdmin flag. It emits false when the record is not a
 * UserModel.Build.User.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Observable
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class ProfileHubCurrentUserRepositoryImpl @Inject constructor(
    val userRepository: UserRepository,
    private val currentUserStore: CurrentUserStore
) : ProfileHubCurrentUserRepository {

    override fun isProjectAdmin(projectId: String): Observable<Boolean> {
        // The current user is read once, when the stream is built, not on each emission.
        val currentUserId = currentUserStore.currentUser()?.uid.toString()
        return userRepository.getUser(currentUserId, projectId).toObservable().map {
            // Any other UserModel.Build subtype maps to false.
            if (it is UserModel.Build.User) {
                return@map it.projectAdmin
            }
            return@map false
        }
    }
}
