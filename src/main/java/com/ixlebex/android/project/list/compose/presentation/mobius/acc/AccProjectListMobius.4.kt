package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

class AccProjectListMobius : MobiusViewModel<AccProjectListMobius.Action, AccProjectListMobius.Effect, AccProjectListMobius.State,
    AccProjectListMobius.RenderData, AccProjectListMobius.Event>() {
    /**
     * Sealed, so an exhaustive when over Action stops compiling when a subclass is added, until
     * that branch is handled.
     */
    sealed class Action {
        sealed class View : Action() {

            sealed class Project : View() {

                sealed class ListItem : Project() {
                    /**
                     * Only this list action accepts any AccProjectListItem.
                     */
                    data class OnClicked(val project: AccProjectListItem) : ListItem()
                    data class OnMenuClicked(val project: AccProjectListItem.OnDevice) : ListItem()
                    /**
                     * Each parameter is narrowed to the AccProjectListItem subtype for one sync
                     * state, so this action cannot be built for an item in any other state.
                     */
                    data class OnSyncClicked(val project: AccProjectListItem.OnDevice.UpdatesAvailable) : ListItem()
                    data class OnViewProgressClicked(val project: AccProjectListItem.OnDevice.InProgress) : ListItem()
                    data class OnCancelSyncClicked(val project: AccProjectListItem.OnDevice.InProgress) : ListItem()
                    data class OnViewSyncErrorsClicked(val project: AccProjectListItem.OnDevice.SyncErrors) : ListItem()
                }

                sealed class Menu : Project() {
                    /**
                     * Carries no project, unlike the other menu actions.
                     */
                    data object OnDismissed : Menu()
                    data class OnEditOptionsClicked(val project: AccProjectListItem) : Menu()
                    data class OnRefreshClicked(val project: AccProjectListItem) : Menu()
                    data class OnDeleteClicked(val project: AccProjectListItem) : Menu()
                }
            }

            data class OnPageDisplayed(val tab: ProjectListTab) : View()
            data object OnLicenseBannerClicked : View()
            data object OnPause : View()
            data object OnResume : View()
            data object OnPullToRefresh : View()
        }
    }
}
