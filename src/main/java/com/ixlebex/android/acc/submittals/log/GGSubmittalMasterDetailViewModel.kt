/*
 * Answers one-shot questions about submittals and the current user, and forwards force-update
 * dialog events to analytics. Each query takes only the first emission of a repository stream and
 * delivers its result on the UI scheduler, so callers can update views in their subscriber.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.lifecycle.ViewModel

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class GGSubmittalMasterDetailViewModel @Inject constructor(
    private val itemRepository: GGSubmittalItemRepository,
    private val userRepository: UserRepository,
    private val currentUser: CurrentUserRepository,
    private val ggSubmittalAnalytics: GGSubmittalsAnalytics,
    @UiScheduler private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Only the first item-list snapshot is checked: true when it has at least one item. If the
     * stream completes without emitting, first(false) gives false.
     */
    fun hasSubmittals(): Single<Boolean> =
        itemRepository
            .itemsListV1()
            .flowableList()
            .map { it.isNotEmpty() }
            .first(false)
            .observeOn(uiScheduler)

    /**
     * An Optional.None snapshot means no item has this uid; a stream that ends without emitting
     * also yields false.
     */
    fun submittalExists(submittalUid: String): Single<Boolean> =
        itemRepository
            .submittalItemForUid(GGSubmittalItemUid(submittalUid))
            .flowableOptional()
            .map { it != Optional.None }
            .first(false)
            .observeOn(uiScheduler)

    /**
     * The Oxygen id is read at once when this method is called, before anyone subscribes to the
     * returned Maybe.
     */
    fun getCurrentUser(): Maybe<UserModel.Build.User> =
        userRepository
            .getGGUserByOxygenUid(OxygenUid(currentUser.currentUser().single().userOxygenId))
            .observeOn(uiScheduler)

    /**
     * This handler and the two below only report analytics events and change no state.
     */
    fun onForceUpdateView() {
        ggSubmittalAnalytics.forceUpdateView()
    }

    fun onForceUpdateCancel() {
        ggSubmittalAnalytics.forceUpdateCancel()
    }

    fun onForceUpdateUpdate() {
        ggSubmittalAnalytics.forceUpdateUpdate()
    }
}
