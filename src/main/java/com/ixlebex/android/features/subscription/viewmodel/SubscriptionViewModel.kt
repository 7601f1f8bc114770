/*
 * Builds the subscription screen state by combining four reactive sources: the user account state
 * for the project mode, product details, the license offer type and the stored user row. It maps
 * them through SubscriptionMapper into SubscriptionState.Success and publishes the result through
 * a StateFlow that starts at Loading. getSubscriptionInformation begins collecting on the IO
 * dispatcher. refreshInformation first runs updateUserAccount and collects again once that flow
 * ends. SubscriptionDependencies holds the injected collaborators and produces a factory bound to
 * one project mode.
 */
package com.ixlebex.android.features.subscription.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.dmodel.dao.UserDao
import com.ixlebex.android.features.accountexpiration.billing.BillingHelper
import com.ixlebex.android.features.accountexpiration.viewmodel.PurchaseViewModel
import com.ixlebex.android.features.subscription.mappers.SubscriptionMapper
import com.ixlebex.android.features.subscription.model.SubscriptionData
import com.ixlebex.android.features.subscription.model.SubscriptionState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.pgfoundation.UserUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import javax.inject.Inject

class SubscriptionViewModel(private val userAccountRepository: UserAccountRepository,
                            localFlags: LocalFlags,
                            billingHelper: BillingHelper,
                            private val subscriptionMapper: SubscriptionMapper,
                            private val userUid: UserUid,
                            private val userDao: UserDao,
                            userAccountDownloader: UserAccountDownloader,
                            private val projectMode: ProjectMode) : PurchaseViewModel(localFlags, projectMode, billingHelper, userAccountDownloader) {
    /**
     * Starting at Loading gives observers of state a value before any source emits.
     */
    private val _state = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)

    /**
     * Get subscription information and convert it for the UI using a SubscriptionData class and SubscriptionMapper
     */
    fun getSubscriptionInformation() {
        viewModelScope.launch(Dispatchers.IO) {
            // collect keeps suspending while the sources emit, so this coroutine lives until
            // viewModelScope is cancelled, and every call adds another collector writing into the
            // same _state.
            getInformationState()
        }
    }

    /**
     * The cast in the combine lambda widens the element type to SubscriptionState so that onStart
     * can emit Loading into the same flow. distinctUntilChanged then drops a mapped state equal to
     * the previous one.
     */
    private suspend fun getInformationState() {
        // combine waits until all four flows have emitted at least once, then re-maps on each
        // later emission from any of them using the latest values of the others. If one source
        // never emits, state stays Loading.
        combine(
                userAccountRepository.userAccountStateFlowable(projectMode).asFlow(),
                getProductDetailList(projectMode),
                userAccountRepository.getBuildLicenseUserOfferType().asFlow(),
                userDao.fetchByUid(userUid.uidString).asFlow()
        ) { u, p, b, user ->
            SubscriptionState.Success(subscriptionMapper.map(
                    SubscriptionData(projectMode,
                            p,
                            b,
                            u,
                            user.plan,
                            u.featureKey()))) as SubscriptionState
        }
                .onStart { emit(SubscriptionState.Loading) }
                .distinctUntilChanged()
                .collect { _state.emit(it) }

    }

    fun refreshInformation() {
        viewModelScope.launch(Dispatchers.IO) {
            // collect() with no action only drives the flow for its side effects.
            updateUserAccount()
                    .onCompletion {
                        getInformationState()
                    }
                    .catch { Timber.e(it) }
                    .collect()
        }
    }

    /**
     * Getter for Information State
     */
    val state: StateFlow<SubscriptionState>
        get() = _state

    /**
     * projectMode is not injected because it differs per screen and is passed to create instead.
     */
    class SubscriptionDependencies @Inject constructor(private val userAccountRepository: UserAccountRepository,
                                   private val localFlags: LocalFlags,
                                   private val billingHelper: BillingHelper,
                                   private val subscriptionMapper: SubscriptionMapper,
                                   private val userUid: UserUid,
                                   private val userDao: UserDao,
                                   private val userAccountDownloader: UserAccountDownloader) {

        fun create(projectMode: ProjectMode): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored. A SubscriptionViewModel is always built and cast
                 * unchecked to T.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return SubscriptionViewModel(
                            userAccountRepository,
                            localFlags,
                            billingHelper,
                            subscriptionMapper,
                            userUid,
                            userDao,
                            userAccountDownloader,
                            projectMode) as T
                }
            }
        }
    }
}
