package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.model.toUserState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.LicenseCheckSource
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import io.reactivex.Scheduler

class AccProjectListMobius : MobiusViewModel<
    AccProjectListMobius.Action,
    AccProjectListMobius.Effect,
    AccProjectListMobius.State,
    AccProjectListMobius.RenderData,
    AccProjectListMobius.Event> {

    /**
     * Defaults describe the screen before the first mapped state: loading shown, network assumed
     * connected, storage available, and the account state built from the default subscription
     * state.
     */
    data class RenderData(
        val isLoading: Boolean = true,
        val isPullRefreshing: Boolean = false,
        val isConnectedToNetwork: Boolean = true,
        val showDebugOptions: Boolean = false,
        val searchBarVisible: Boolean = false,
        val hasSearchQuery: Boolean = false,
        val appMode: AppMode = AppMode.ACS_UNIFIED,

        val deviceStorageStatus: DeviceStorageStatus = DeviceStorageStatus.Available,

        val projects: List<ProjectListItemState<AccProjectListItem>> = emptyList(),

        val dialogsStates: DialogsStates = DialogsStates(),
        val projectMenu: VisibleState<ProjectMenu.Args> = VisibleState.Hidden,

        val isMfaVisible: Boolean = false,

        val userAccountState: UserAccountState = UserAccountRepository.DEFAULT_BUILD_SUBSCRIPTION_STATE.toUserState(
            SubscriptionLicenseState(UserAccountRepository.DEFAULT_BUILD_SUBSCRIPTION_STATE)
        ),
        val isLicenseBannerVisible: Boolean = false,

        val showTopBarDebugEnvironment: Boolean = false,
        val topBarDebugEnvironment: String = ""
    )

    /**
     * No field has a default, so every State must be built with all values given explicitly.
     */
    data class State(
        val isInitialized: Boolean,
        val isMaintenanceMode: Boolean,
        val isLoading: Boolean,
        val isPullRefreshing: Boolean,
        val isConnectedToNetwork: Boolean,
        val deviceStorageStatus: DeviceStorageStatus,
        val isDebugBuild: Boolean,
        val isUserLicenseAuthorized: Boolean,
        val licenseCheckSource: LicenseCheckSource
    )

    sealed class Event {
        data object StartBackgroundServices : Event()
        data object ShowProjectFetchError : Event()
        // Equality compares the action lambda by reference, so two snackbars with the same text
        // but separate lambda instances are not equal.
        data class ShowSnackbar(
            val message: String,
            val actionText: String? = null,
            val action: (() -> Unit)? = null
        ) : Event()
    }

    /**
     * Every model this factory creates shares the same processor, updater and mapper instances.
     */
    class Factory(
        private val processor: AccProjectListProcessor,
        private val updater: AccProjectListUpdater,
        private val mapper: AccProjectListStateMapper,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * The cast cannot be checked because of type erasure, and modelClass is ignored, so asking
         * for any other ViewModel type fails with a ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AccProjectListMobius(
            processor = processor,
            updater = updater,
            mapper = mapper,
            uiScheduler = uiScheduler,
            effectsScheduler = effectsScheduler
        ) as T
    }
}
