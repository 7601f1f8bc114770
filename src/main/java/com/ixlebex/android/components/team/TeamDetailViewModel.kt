/*
 * Holds the payload for a team detail screen and exposes the matching user details as a stream.
 * Setting payload pushes it into a BehaviorRelay, and userData switches to the repository's
 * details for the latest payload and the current user ID, dropping the previous request when a new
 * payload arrives. The assisted factory pair lets the caller supply the user ID, while Dagger
 * supplies the application and the repository.
 */
package com.ixlebex.android.components.team

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.domain.model.TeamUserDetailsModel
import com.ixlebex.android.domain.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TeamDetailViewModel(
    app: Application,
    private val userRepository: UserRepository,
    private val currentUserId: String?,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : AndroidViewModel(app) {

    private val payloadSubject: BehaviorRelay<TeamDetailPayload> = BehaviorRelay.create()
    private val disposables = CompositeDisposable()

    /**
     * Reading returns null until a payload has been set, and setting null throws at the non-null
     * assertion.
     */
    var payload: TeamDetailPayload?
        get() = payloadSubject.value
        set(value) = payloadSubject.accept(value!!)

    /**
     * The lazy delegate builds the chain once, on first access, and hands it the disposables that
     * onCleared clears.
     */
    val userData: Observable<TeamUserDetailsModel> by lazy {
        payloadSubject.switchMap { payLoad ->
            userRepository.getTeamUserDetails(payLoad, currentUserId)
        }.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    @AssistedFactory
    interface FactoryFactory {
        fun create(currentUserId: String): TeamDetailViewModelFactory
    }

    class TeamDetailViewModelFactory @AssistedInject constructor(
        @Assisted private val currentUserId: String,
        private val app: Application,
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {
        /**
         * Whatever class is requested, a TeamDetailViewModel is returned through an unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TeamDetailViewModel(app, userRepository, currentUserId) as T
    }
}
