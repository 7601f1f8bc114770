/*
 * Builds AcsRfiMasterDetailViewModel instances as a dagger Factory from five Providers: the user,
 * RFI, user-me and current-user repositories plus a Scheduler. The companion's create wraps the
 * providers, and get resolves them on each call and passes them to newInstance, which calls the
 * constructor. Each get therefore returns a new ViewModel, not a cached one.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class AcsRfiMasterDetailViewModel_Factory(
    private val userRepository: Provider<UserRepository>,
    private val rfiRepository: Provider<RfiRepository>,
    private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
    private val currentUser: Provider<CurrentUserRepository>,
    private val uiScheduler: Provider<Scheduler>
) : Factory<AcsRfiMasterDetailViewModel> {
    /**
     * Each call asks every Provider again; the argument order must match the constructor, because
     * the two repository types in the RFI feature differ only by position.
     */
    override fun get(): AcsRfiMasterDetailViewModel = newInstance(userRepository.get(), rfiRepository.get(), rfiUserMeRepository.get(), currentUser.get(), uiScheduler.get())

    companion object {
        // Only stores the providers; nothing is resolved until get runs.
        @JvmStatic
        fun create(
            userRepository: Provider<UserRepository>,
            rfiRepository: Provider<RfiRepository>,
            rfiUserMeRepository: Provider<RfiUserMeRepository>,
            currentUser: Provider<CurrentUserRepository>,
            uiScheduler: Provider<Scheduler>
        ): AcsRfiMasterDetailViewModel_Factory = AcsRfiMasterDetailViewModel_Factory(userRepository, rfiRepository, rfiUserMeRepository, currentUser,
                                                                                     uiScheduler)

        // Takes already resolved dependencies, with uiScheduler last as in the constructor, and
        // builds the ViewModel directly.
        @JvmStatic
        fun newInstance(
            userRepository: UserRepository,
            rfiRepository: RfiRepository,
            rfiUserMeRepository: RfiUserMeRepository,
            currentUser: CurrentUserRepository,
            uiScheduler: Scheduler
        ): AcsRfiMasterDetailViewModel = AcsRfiMasterDetailViewModel(userRepository, rfiRepository, rfiUserMeRepository, currentUser, uiScheduler)
    }
}
