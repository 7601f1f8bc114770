/*
 * Builds the purchase screen's state from the live account state for one project mode, and reports
 * trial analytics. On creation it subscribes on the IO dispatcher to the repository's account
 * state flowable. A screen-shown hook is applied to the first state, and each state is mapped into
 * PurchaseData in a StateFlow that starts as Loading. Upgrade and help taps are reported with a
 * trigger derived from the state and the sheet count at that moment. A nested injected holder
 * builds a factory, because the project mode is only known to the caller.
 */
package com.ixlebex.android.features.accountexpiration.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.domain.account.PurchaseType
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.TrialAnalytics
import com.ixlebex.android.features.accountexpiration.billing.BillingHelper
import com.ixlebex.android.features.accountexpiration.mapper.AccountExpirationMapper
import com.ixlebex.android.features.accountexpiration.model.AccountExpirationModel
import com.ixlebex.android.features.accountexpiration.model.PurchaseState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.nettasks.UserAccountDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

class AccountExpirationViewModel(
    private val analytics: TrialAnalytics,
    private val userAccountRepository: UserAccountRepository,
    private val accountExpirationMapper: AccountExpirationMapper,
    billingHelper: BillingHelper,
    userAccountDownloader: UserAccountDownloader,
    localFlags: LocalFlags,
    private val projectMode: ProjectMode
) : PurchaseViewModel(localFlags, projectMode, billingHelper, userAccountDownloader) {

    /**
     * Starts as Loading so observers have a value before the first account state arrives; only
     * this class writes to it.
     */
    private val _expirationState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val expirationState: StateFlow<PurchaseState> = _expirationState

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared. The
        // analytics hook is applied to the flowable before asFlow, ahead of any mapping.
        viewModelScope.launch(Dispatchers.IO) {
            userAccountRepository.userAccountStateFlowable(projectMode)
                .compose(
                    DoOnFirstTransformer.doOnFirst { state ->
                        reportScreenShownAnalytics(state)
                    }
                )
                .asFlow()
                .collect { state ->
                    _expirationState.emit(createPurchaseModel(state))
                }
        }
    }

    /**
     * Title and subtitle come from the mapper, while the purchase type and license key are read
     * straight from the state. For example, a SheetLimitExceeded state yields purchaseType SHEETS.
     */
    internal fun createPurchaseModel(userAccountState: UserAccountState): PurchaseState {
        val state =
            accountExpirationMapper.map(AccountExpirationModel(userAccountState, projectMode))
        return PurchaseState.PurchaseData(
            title = state.title,
            subtitle = state.subtitle,
            purchaseType = userAccountState.purchaseType(),
            licenseKey = userAccountState.featureKey()
        )
    }

    /**
     * Only Expired and SheetLimitExceeded produce an event; the over-limit event carries the
     * state's currentValue(), and every other state is ignored.
     */
    internal fun reportScreenShownAnalytics(userState: UserAccountState) {
        when (userState) {
            is UserAccountState.Expired -> analytics.trialLockoutExpired()
            is UserAccountState.SheetLimitExceeded -> analytics.trialLockoutOverSheetLimit(
                userState.currentValue()
            )
            else -> {
            }
        }
    }

    /**
     * The sheet count is read from the repository at call time, not taken from the passed state;
     * analyticsEmailHelp does the same.
     */
    fun analyticsTrialUpgrade(userAccountState: UserAccountState) {
        analytics.trialUpgrade(
            getAnalyticsTrigger(userAccountState),
            userAccountRepository.getIxleBexSheetCount()
        )
    }

    fun analyticsEmailHelp(userAccountState: UserAccountState) {
        analytics.trialEmailHelp(
            getAnalyticsTrigger(userAccountState),
            userAccountRepository.getIxleBexSheetCount()
        )
    }

    /**
     * This when has no else branch, so the compiler requires every UserAccountState subtype to be
     * listed. A new subtype will not compile here until it is given a trigger. Active and Expiring
     * both count as BANNER.
     */
    private fun getAnalyticsTrigger(state: UserAccountState): TrialAnalytics.Trigger {
        return when (state) {
            is UserAccountState.Active ->
                TrialAnalytics.Trigger.BANNER
            is UserAccountState.Expiring ->
                TrialAnalytics.Trigger.BANNER
            is UserAccountState.Expired ->
                TrialAnalytics.Trigger.LOCKOUT
            is UserAccountState.SheetLimitExceeded ->
                TrialAnalytics.Trigger.OVERAGE
        }
    }

    /**
     * Expired maps to SUBSCRIPTION; Active, Expiring and any other state fall to UNKNOWN.
     */
    private fun UserAccountState.purchaseType(): PurchaseType =
        when (this) {
            is UserAccountState.SheetLimitExceeded -> PurchaseType.SHEETS
            is UserAccountState.Expired -> PurchaseType.SUBSCRIPTION
            else -> PurchaseType.UNKNOWN
        }

    /**
     * productIcon must be a drawable resource id, as the DrawableRes annotation declares;
     * emailSubject and emailBody are the only nullable fields.
     */
    data class AccountExpirationState(
        val state: UserAccountState,
        @DrawableRes val productIcon: Int,
        val productName: String,
        val productDescription: String,
        val sheetTitle: String,
        val sheetDescription: String,
        val hasEmailSupport: Boolean,
        val title: String,
        val subtitle: String,
        val webCta: String,
        val salesPhoneNumber: String,
        val openWebURL: String,
        val emailSubject: String?,
        val emailBody: String?,
        val callEnabled: Boolean,
    )

    /**
     * Holds the injectable dependencies; the project mode is supplied per call to create, which
     * returns a factory bound to that mode.
     */
    class BillingDependencies @Inject constructor(
        private val billingHelper: BillingHelper,
        private val userAccountRepository: UserAccountRepository,
        private val userAccountDownloader: UserAccountDownloader,
        private val analytics: TrialAnalytics,
        private val localFlags: LocalFlags,
        private val accountExpirationMapper: AccountExpirationMapper
            ) {
        fun create(projectMode: ProjectMode): ViewModelProvider.Factory = object :
            ViewModelProvider.Factory {
            // modelClass is ignored and an AccountExpirationViewModel is always built. The factory
            // must only be asked for that class, or the erased cast fails at the caller.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AccountExpirationViewModel(
                    analytics = analytics,
                    userAccountRepository = userAccountRepository,
                    accountExpirationMapper = accountExpirationMapper,
                    billingHelper = billingHelper,
                    localFlags = localFlags,
                    projectMode = projectMode,
                    userAccountDownloader = userAccountDownloader
                ) as T
        }
    }
}
