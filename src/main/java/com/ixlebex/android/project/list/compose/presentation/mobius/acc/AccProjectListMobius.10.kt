package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.model.toUserState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.LicenseCheckSource
import com.ixlebex.android.project.list.compose.presentation.model.MfaState
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import io.reactivex.Observable

/**
 * Mobius view model for the ACC project list; State nests here, so its defaults are the first
 * rendered screen: loading, online, license authorized, until later checks say otherwise. Because
 * State.copy() is shallow, every copy shares the same failedTaskDialogShown map, and writes to it
 * never produce a new State. The default projectsOnDeviceObservable emits nothing and completes,
 * and the default userAccountState is built from DEFAULT_BUILD_SUBSCRIPTION_STATE alone.
 */
class AccProjectListMobius :
    MobiusViewModel<Action, Effect, State, RenderData, Event>() {

    // Screen state of the ACC project list, with its starting defaults.
    data class State(
        val isInitialized: Boolean = false,
        val isMaintenanceMode: Boolean = false,
        val isLoading: Boolean = true,
        val isPullRefreshing: Boolean = false,
        val isConnectedToNetwork: Boolean = true,
        val deviceStorageStatus: DeviceStorageStatus = DeviceStorageStatus.Available,
        val isDebugBuild: Boolean = false,
        val isUserLicenseAuthorized: Boolean = true,
        val licenseCheckSource: LicenseCheckSource = LicenseCheckSource.None,
        val projectSelectionStatus: ProjectSelectionStatus = ProjectSelectionStatus.UNKNOWN,
        val searchBarVisible: Boolean = false,
        val searchQuery: String = "",
        val displayedTabPage: ProjectListTab? = null,
        val projectsOnDeviceObservable: Observable<Unit> = Observable.empty(),
        val projectsMap: Map<String, AccProjectData> = emptyMap(),
        val dialogsStates: DialogsStates = DialogsStates(),
        val projectMenu: VisibleState<ProjectMenu.Args> = VisibleState.Hidden,
        val mfaState: MfaState = MfaState(false, false),
        val userAccountState: UserAccountState = UserAccountRepository.DEFAULT_BUILD_SUBSCRIPTION_STATE.toUserState(
            SubscriptionLicenseState(UserAccountRepository.DEFAULT_BUILD_SUBSCRIPTION_STATE)
        ),
        val failedTaskDialogShown: MutableMap<String, Boolean> = mutableMapOf(),
    )
}
