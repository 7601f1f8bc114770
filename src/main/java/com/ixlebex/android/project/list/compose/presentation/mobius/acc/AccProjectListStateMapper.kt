/*
 * Turns the ACC project list state into render data for the screen, passing most fields straight
 * through and deriving the rest. Visible projects come from the project map, filtered by the
 * search query and sorted by name. The MFA prompt needs the feature flag, a blocked state and no
 * dismissal. The license banner shows for expiring, expired or sheet-limit-exceeded accounts. The
 * environment label shows only outside store release builds when the API environment is not
 * production.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.di.IsStoreReleaseBuild
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import javax.inject.Inject

class AccProjectListStateMapper @Inject constructor(
    private val appMode: AppMode,
    private val userFlags: UserFlags,
    private val preferences: Preferences,
    @IsStoreReleaseBuild
    private val isStoreReleaseBuild: Boolean
) :
    (AccProjectListMobius.State) -> AccProjectListMobius.RenderData {
    /**
     * Inside with(currentState), unqualified names resolve against the state first, so the
     * explicit this@AccProjectListStateMapper label is what selects the injected appMode field.
     */
    override fun invoke(currentState: AccProjectListMobius.State): AccProjectListMobius.RenderData = with(currentState) {
        AccProjectListMobius.RenderData(
            isLoading = isLoading,
            isPullRefreshing = isPullRefreshing,
            isConnectedToNetwork = isConnectedToNetwork,
            showDebugOptions = isDebugBuild,
            searchBarVisible = searchBarVisible,
            hasSearchQuery = searchQuery.isNotBlank(),
            appMode = this@AccProjectListStateMapper.appMode,
            deviceStorageStatus = deviceStorageStatus,
            // Case-insensitive name search, sorted by project name
            projects = projectsMap.values.filter { projectData ->
                if (searchQuery.isNotBlank()) {
                    // Passing true ignores case, so the query "ma" keeps both "Main Tower" and
                    // "Summa"; sortedBy then uses plain String order, which puts "Zeta" before
                    // "alpha".
                    projectData.project.name.contains(searchQuery, true)
                } else {
                    // A whitespace-only query counts as blank, so every project in the map is
                    // kept.
                    true
                }
            }.sortedBy { it.project.name }.map { it.projectListItemState },
            dialogsStates = dialogsStates,
            projectMenu = projectMenu,
            isMfaVisible = userFlags.isEnabled(IxleBexUserFeatureFlag.PROJECTS_MFA_ENABLED) &&
                    mfaState.isMfaBlocked && !mfaState.isMfaDismissed,
            userAccountState = userAccountState,
            isLicenseBannerVisible = userAccountState is UserAccountState.Expiring
                    || userAccountState is UserAccountState.Expired
                    || userAccountState is UserAccountState.SheetLimitExceeded,
            showTopBarDebugEnvironment = !isStoreReleaseBuild &&
                    preferences.environment.forgeAPIEnvironment != ForgeAPIEnvironment.PROD,
            topBarDebugEnvironment = preferences.environment.id
        )
    }
}
