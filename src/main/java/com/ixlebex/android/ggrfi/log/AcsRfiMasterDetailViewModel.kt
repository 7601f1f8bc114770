/*
 * Offers a ViewModel with three Rx queries: looking up the current user, checking whether a
 * deep-linked RFI exists, and checking RFI access. Each result is observed on the injected
 * uiScheduler. Both Boolean checks follow the same path: the repository stream becomes an Optional
 * flowable, presence maps to true, and only the first emission counts, with false when the stream
 * completes empty.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.ViewModel
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class AcsRfiMasterDetailViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val rfiRepository: RfiRepository,
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val currentUser: CurrentUserRepository,
        @UiScheduler private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * The Oxygen id is read when this method runs, before anything subscribes to the returned
     * Maybe.
     */
    fun getCurrentUser(): Maybe<UserModel.Build.User> {
        // The lookup result is delivered on uiScheduler.
        return userRepository.getGGUserByOxygenUid(OxygenUid(currentUser.currentUser().single().userOxygenId))
                .observeOn(uiScheduler)
    }

    /**
     * The deepLinkId string is wrapped in RfiUid unchanged; if the first emission is None, the
     * result is false, even if a value arrives later.
     */
    fun isRFIFromDeeplinkExistsInDB(deepLinkId: String): Single<Boolean> {
        return rfiRepository.rfiDetailsForUid(RfiUid(deepLinkId))
                .flowableOptional()
                .map { it != Optional.None }
                .first(false)
                .observeOn(uiScheduler)
    }

    /**
     * Access means a user-me record is present in the first emission; a None or an empty stream
     * both give false.
     */
    fun hasAccessPermissions(): Single<Boolean> {
        return rfiUserMeRepository.rfiUserMe()
                .flowableOptional()
                .map { it != Optional.None }
                .first(false)
                .observeOn(uiScheduler)
    }
}
