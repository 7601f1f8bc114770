/*
 * Sets up the ball-in-court user filter by reusing AcsRfiUserFilterMobius with its own processor.
 * BallInCourtProcessor passes the user repository, the current-user repository and a true flag to
 * UserProcessor. Factory receives that processor by injection and hands it to each view model it
 * builds for a ViewModelProvider.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import io.reactivex.Flowable
import javax.inject.Inject

class AcsRfiBallInCourtFilterMobius(processor: BallInCourtProcessor) : AcsRfiUserFilterMobius(processor) {

    class BallInCourtProcessor @Inject constructor(
        userRepository: UserRepository,
        currentUserRepository: CurrentUserRepository
    ) :
        UserProcessor(userRepository, currentUserRepository, true) {
        /**
         * Returns the incoming flowable untouched, so this processor drops, adds or reorders no
         * users.
         */
        override fun processUsers(usersFlowable: Flowable<List<UserModel.Build.User>>): Flowable<List<UserModel.Build.User>> {
            return usersFlowable
        }
    }

    class Factory @Inject constructor(
        private val processor: BallInCourtProcessor
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never checked, and the erased cast to T cannot fail here. This factory
            // must only be asked for AcsRfiBallInCourtFilterMobius, or the caller fails later when
            // using the result.
            return AcsRfiBallInCourtFilterMobius(processor) as T
        }
    }
}
