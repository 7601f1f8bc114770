/*
 * Defines the view model for a project list screen together with the sealed Action, Effect and
 * Event hierarchies and the State, RenderData and dialog-state classes it works on. The class
 * itself only wires the pieces together: it hands a default State, an initial Init effect, an
 * updater, a processor, a state mapper and two schedulers to MobiusViewModel. The UI sends input
 * through onViewAction. Results such as fetched projects, connection, maintenance, storage and
 * license status arrive as the separate Action.Processor branch. The screen shows RenderData
 * rather than State, and one-off outputs such as navigation or scroll requests are modelled as
 * Event values.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectData
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveStatus
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialogType
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The loop starts from a default State with isLoading true and isInitialized false, and
 * Effect.Init is the only effect queued at start. Changing either default alters what the screen
 * shows before the first results arrive.
 */
class IxlebexProjectListMobius(
    processor: IxlebexProjectListProcessor,
    updater: IxlebexProjectListUpdater,
    mapper: IxlebexProjectListStateMapper,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler
) : MobiusViewModel<IxlebexProjectListMobius.Action, IxlebexProjectListMobius.Effect, IxlebexProjectListMobius.State, IxlebexProjectListMobius.RenderData, IxlebexProjectListMobius.Event>(
    State(),
    setOf(Effect.Init),
    updater,
    processor,
    mapper,
    uiScheduler,
    effectsScheduler
) {

    /**
     * The Io-qualified scheduler is injected here and passed as effectsScheduler, while the
     * Ui-qualified one becomes uiScheduler. A fresh processor, updater and mapper are created from
     * their factories for each view model instance, so none of them are shared between screens.
     */
    class Factory @Inject constructor(
        private val processorFactory: IxlebexProjectListProcessor.Factory,
        private val updatedFactory: IxlebexProjectListUpdater.Factory,
        private val mapperFactory: IxlebexProjectListStateMapper.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is never checked, so this factory always builds a IxlebexProjectListMobius
         * and the cast only holds when T is that class or one of its supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = IxlebexProjectListMobius(
            processorFactory.create(),
            updatedFactory.create(),
            mapperFactory.create(),
            uiScheduler,
            effectsScheduler
        ) as T
    }

    /**
     * The parameter type is Action.View, so through this entry point the UI can only send view
     * actions. Processor actions and None cannot be dispatched from here.
     */
    fun onViewAction(action: Action.View) {
        dispatch(action)
    }

    /**
     * Actions form two branches: View for user and lifecycle input, and Processor for data that
     * comes back from outside the view. None is a data-free action outside both branches.
     */
    sealed class Action {

        data object None : Action()

        sealed class View : Action() {

            /**
             * isMenuOpen comes with the back press, so the handler can tell whether a project menu
             * was open when back was pressed.
             */
            data class OnBackPressed(val isMenuOpen: Boolean) : View()

            data object OnResume : View()

            data object OnPause : View()

            data object OnLicenseBannerClicked : View()

            sealed class AppBar : View() {

                data class OnSearchBarActionClicked(val action: SearchBarAction) : AppBar()

                data class OnSearch(val query: String) : AppBar()
            }

            sealed class Project : View() {

                sealed class ListItem : Project() {

                    data class OnClicked(val project: IxlebexProjectListItem) : ListItem()

                    data class OnMenuClicked(val project: IxlebexProjectListItem) : ListItem()
                }

                sealed class Menu : Project() {

                    data class OnDownloadClicked(val project: IxlebexProjectListItem) : Menu()

                    data class OnRefreshClicked(val project: IxlebexProjectListItem) : Menu()

                    data class OnLeaveClicked(val project: IxlebexProjectListItem) : Menu()

                    data class OnRemoveClicked(val project: IxlebexProjectListItem) : Menu()

                    data object OnDismissed : Menu()
                }
            }

            /**
             * Most dialog actions carry a projectUid string that names the project the dialog was
             * about. ProjectDownloading, NotConnectedToInternet and MaintenanceMode actions carry
             * no identifier, and neither do any OnDismissed actions.
             */
            sealed class Dialog : View() {

                sealed class ProjectDownload : Dialog() {

                    data class OnOptionsClicked(val projectUid: String) : ProjectDownload()

                    data class OnDownloadClicked(val projectUid: String) : ProjectDownload()

                    data object OnDismissed : ProjectDownload()
                }

                /**
                 * The BinaryDownloadOptions picked in the options dialog are carried here. They
                 * match the binaryDownloadOptions field of Effect.SyncProjectWithDownloadOptions,
                 * not the SyncDownloadOptions used by Effect.SyncProject.
                 */
                sealed class ProjectDownloadOptions : Dialog() {

                    data class OnConfirmed(
                        val projectUid: String,
                        val downloadOptions: BinaryDownloadOptions
                    ) : ProjectDownloadOptions()
                }

                sealed class ProjectDownloading : Dialog() {

                    data object OnConfirmed : ProjectDownloading()

                    data object OnDismissed : ProjectDownloading()
                }

                sealed class ProjectUpdatesAvailable : Dialog() {

                    data class OnUpdateClicked(val projectUid: String) : ProjectUpdatesAvailable()

                    data class OnUpdateSkipped(val projectUid: String) : ProjectUpdatesAvailable()

                    data object OnDismissed : ProjectUpdatesAvailable()
                }

                sealed class ProjectSyncUnsuccessful : Dialog() {

                    data class OnConfirmed(val projectUid: String) : ProjectSyncUnsuccessful()

                    data object OnDismissed : ProjectSyncUnsuccessful()
                }

                sealed class ProjectRemove : Dialog() {

                    data class OnConfirmed(val projectUid: String) : ProjectRemove()

                    data object OnDismissed : ProjectRemove()
                }

                sealed class ProjectLeave : Dialog() {

                    data class OnConfirmed(val projectUid: String) : ProjectLeave()

                    data object OnDismissed : ProjectLeave()
                }

                sealed class NotConnectedToInternet : Dialog() {

                    data object OnConfirmed : NotConnectedToInternet()

                    data object OnDismissed : NotConnectedToInternet()
                }

                sealed class MaintenanceMode : Dialog() {

                    data object OnConfirmed : MaintenanceMode()

                    data object OnDismissed : MaintenanceMode()
                }
            }

            /**
             * These actions are also View actions, so they enter through onViewAction like any
             * user tap.
             */
            sealed class NavigationHandler : View() {

                data class OpenProject(
                    val projectName: String,
                    val projectUid: String
                ) : NavigationHandler()

                /**
                 * This takes the fully qualified dmodel Project type, which is a different type
                 * from the ProjectModel.IxleBex used by OpenProjectUpdateDialog and by most
                 * effects.
                 */
                data class DownloadProject(val project: com.ixlebex.android.dmodel.Project) : NavigationHandler()

                data class OpenProjectUpdateDialog(
                    val project: ProjectModel.IxleBex,
                    val projectSize: String
                ) : NavigationHandler()

                data class RefreshProject(val projectUid: String) : NavigationHandler()
            }
        }

        /**
         * Each case carries a whole new value, such as the complete project list or the full
         * fetch, leave, storage or account status, rather than a partial change.
         */
        sealed class Processor : Action() {

            data class ProjectsUpdated(val projects: List<IxlebexProjectData>) : Processor()

            data class ProjectsFetchStatusChanged(val status: ProjectsFetchStatus) : Processor()

            data class ProjectLeaveStatusChanged(val status: ProjectLeaveStatus) : Processor()

            data class DeviceStorageStatusFetched(val status: DeviceStorageStatus) : Processor()

            data class InternetConnectionChanged(val isConnected: Boolean) : Processor()

            data class MaintenanceModeStateChanged(val isMaintenanceMode: Boolean) : Processor()

            data class UserLicenseAccountState(val accountState: UserAccountState) : Processor()
        }
    }

    /**
     * Projects are held in a String-keyed map, not a list, while RenderData exposes a list. The
     * default userAccountState is an Active state built from positional false and null arguments.
     * The same literal is repeated in RenderData, so changing one default without the other gives
     * the two classes different starting license states.
     */
    data class State(
        val isInitialized: Boolean = false,
        val isLoading: Boolean = true,
        val isConnectedToNetwork: Boolean = true,
        val isMaintenanceMode: Boolean = false,
        val deviceStorageStatus: DeviceStorageStatus = DeviceStorageStatus.Available,
        val searchQuery: String = "",
        val searchBarVisible: Boolean = false,
        val projectsMap: Map<String, IxlebexProjectData> = mapOf(),
        val dialogsStates: DialogsStates = DialogsStates(),
        val projectMenu: VisibleState<ProjectMenu.Args> = VisibleState.Hidden,
        val userAccountState: UserAccountState = UserAccountState.Active(
            SubscriptionLicenseState(
                false,
                null,
                false,
                null,
                null,
                null
            )
        )
    )

    /**
     * This is the view-facing form of State. It keeps only whether a search query exists rather
     * than its text, drops searchBarVisible, isMaintenanceMode and isInitialized, and adds
     * isLicenseBannerVisible, which State does not hold.
     */
    data class RenderData(
        val isLoading: Boolean = true,
        val isConnectedToNetwork: Boolean = true,
        val deviceStorageStatus: DeviceStorageStatus = DeviceStorageStatus.Available,
        val hasSearchQuery: Boolean = false,
        val projects: List<ProjectListItemState<IxlebexProjectListItem>> = listOf(),
        val dialogsStates: DialogsStates = DialogsStates(),
        val projectMenu: VisibleState<ProjectMenu.Args> = VisibleState.Hidden,
        val userAccountState: UserAccountState = UserAccountState.Active(
            SubscriptionLicenseState(
                false,
                null,
                false,
                null,
                null,
                null
            )
        ),
        val isLicenseBannerVisible: Boolean = false
    )

    /**
     * Each dialog is a VisibleState, either Hidden or Visible with its own argument type. Two
     * dialogs, projectSyncUnsuccessful and projectLeave, take a plain String argument. All dialogs
     * default to Hidden, so a new DialogsStates() shows none of them.
     */
    data class DialogsStates(
        val projectDownload: VisibleState<ProjectDownloadDialogType> = VisibleState.Hidden,
        val projectDownloading: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
        val projectUpdatesAvailable: VisibleState<ProjectUpdatesAvailableDialogType.Ixlebex> =
            VisibleState.Hidden,
        val projectSyncUnsuccessful: VisibleState<String> = VisibleState.Hidden,
        val projectRemove: VisibleState<ProjectRemoveDialogArgs> = VisibleState.Hidden,
        val projectLeave: VisibleState<String> = VisibleState.Hidden,
        val projectLeaveProgress: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
        val notConnectedToInternet: VisibleState<NoInternetDialogSource> = VisibleState.Hidden,
        val maintenanceMode: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
    ) {

        // The check uses a star projection because the list mixes VisibleState types with
        // different arguments. For example, if only projectLeaveProgress is Visible the result is
        // true, and if every listed entry is Hidden the result is false.
        fun hasVisibleDialog(): Boolean = getDialogs().any { it is VisibleState.Visible<*> }

        // projectSyncUnsuccessful is the only property not listed here, so its visibility has no
        // effect on hasVisibleDialog. If only that dialog is Visible, hasVisibleDialog returns
        // false. A new dialog property must be added to this list for it to count.
        private fun getDialogs() = listOf(
            projectDownloading,
            projectUpdatesAvailable,
            projectDownload,
            projectRemove,
            projectLeave,
            projectLeaveProgress,
            notConnectedToInternet,
            maintenanceMode
        )
    }

    /**
     * Effects are requests for work outside the state update, such as syncing, removing or leaving
     * a project, or refreshing storage, network, user or project data. Init is the effect queued
     * when the loop starts.
     */
    sealed class Effect {
        data object Init : Effect()
        data class RemoveProject(val project: ProjectModel.IxleBex) : Effect()
        data object RefreshProjects : Effect()
        /**
         * isRefresh and sendNotification are independent flags, and syncOrigin records where the
         * sync was requested from. downloadOptions uses the presentation-level SyncDownloadOptions
         * type.
         */
        data class SyncProject(
            val projectUid: String,
            val isRefresh: Boolean,
            val sendNotification: Boolean,
            val downloadOptions: SyncDownloadOptions,
            val syncOrigin: ProjectSyncOrigin
        ) : Effect()

        /**
         * This has the same shape as SyncProject except that it carries the domain
         * BinaryDownloadOptions directly, the same type that the download-options dialog confirms.
         */
        data class SyncProjectWithDownloadOptions(
            val projectUid: String,
            val isRefresh: Boolean,
            val sendNotification: Boolean,
            val binaryDownloadOptions: BinaryDownloadOptions,
            val syncOrigin: ProjectSyncOrigin
        ) : Effect()

        data class LeaveProject(val project: ProjectModel.IxleBex) : Effect()
        data object RefreshStorage : Effect()
        data object SetIxlebexProductContext : Effect()
        data object CheckNetworkState : Effect()
        data object RefreshUser : Effect()
    }

    /**
     * Events are one-off outputs for the screen, unlike State and RenderData, which describe what
     * is shown. ProjectsLoaded carries ProjectModel.IxleBex values rather than the
     * IxlebexProjectData stored in State.
     */
    sealed class Event {
        data class ProjectsLoaded(val projects: List<ProjectModel.IxleBex>) : Event()
        data object ScrollListToTop : Event()
        data object ProjectLeaveFailed : Event()

        /**
         * Navigation covers going back, opening a project or the expiration flow, and showing two
         * dialogs. UpdateRequired accepts the general ProjectModel type, whereas DownloadOptions
         * only needs a projectUid.
         */
        sealed class Navigation : Event() {
            data object Back : Navigation()
            sealed class ShowDialog : Navigation() {
                data class UpdateRequired(val project: ProjectModel) : ShowDialog()
                data class DownloadOptions(val projectUid: String) : ShowDialog()
            }
            data class ToProject(val projectUid: String) : Navigation()
            data class ToExpiration(val origin: ExpirationOrigin) : Navigation()
        }
    }
}
