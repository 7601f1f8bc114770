/*
 * Defines the created-by variant of the user filter as a view model on top of
 * AcsRfiUserFilterMobius. Its processor passes the user stream through unchanged.
 * CreatedByProcessor gets both repositories by injection and forwards them to UserProcessor with
 * the flag set to false. Factory holds one processor and lends it to each view model it creates.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository

import io.reactivex.Flowable

import javax.inject.Inject

class AcsRfiCreatedByFilterMobius(
    processor: CreatedByProcessor
) : AcsRfiUserFilterMobius(processor) {

    class CreatedByProcessor @Inject constructor(
        userRepository: UserRepository,
        currentUserRepository: CurrentUserRepository
    ) : AcsRfiUserFilterMobius.UserProcessor(userRepository, currentUserRepository, false) {
        /**
         * Returns the very Flowable it receives, so users reach the filter without filtering,
         * sorting or mapping.
         */
        override fun processUsers(
            usersFlowable: Flowable<List<UserModel.Build.User>>
        ): Flowable<List<UserModel.Build.User>> {
            // No-op: users pass through unchanged
            return usersFlowable
        }
    }

    class Factory @Inject constructor(
        private val processor: CreatedByProcessor
    ) : ViewModelProvider.Factory {
        /**
         * Whatever modelClass is requested, the result is an AcsRfiCreatedByFilterMobius, so
         * requesting another ViewModel type fails with ClassCastException where the result is
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AcsRfiCreatedByFilterMobius(processor) as T
    }
}
