/*
 * Builds TeamDetailViewModel.TeamDetailViewModelFactory instances. The application and user
 * repository come from providers that are resolved on each get call, while the caller passes the
 * current user id at that moment. create wraps the two providers, and newInstance calls the
 * constructor directly with values that are already resolved.
 */
package com.ixlebex.android.components.team

import android.app.Application
import com.ixlebex.android.domain.repository.UserRepository
import javax.inject.Provider

class TeamDetailViewModel_TeamDetailViewModelFactory_Factory(
    private val app: Provider<Application>,
    private val userRepository: Provider<UserRepository>
) {

    /**
     * Creates a [TeamDetailViewModel.TeamDetailViewModelFactory] for the given user
     * from the currently provided dependencies.
     */
    fun get(currentUserId: String): TeamDetailViewModel.TeamDetailViewModelFactory =
        newInstance(currentUserId, app.get(), userRepository.get())

    companion object {
        @kotlin.jvm.JvmStatic
        fun create(
            app: Provider<Application>,
            userRepository: Provider<UserRepository>
        ): TeamDetailViewModel_TeamDetailViewModelFactory_Factory =
            TeamDetailViewModel_TeamDetailViewModelFactory_Factory(app, userRepository)

        // Takes resolved values, so callers that already hold the dependencies can skip the
        // providers. get also routes through this method.
        @kotlin.jvm.JvmStatic
        fun newInstance(
            currentUserId: String,
            app: Application,
            userRepository: UserRepository
        ): TeamDetailViewModel.TeamDetailViewModelFactory =
            TeamDetailViewModel.TeamDetailViewModelFactory(currentUserId, app, userRepository)
    }
}
