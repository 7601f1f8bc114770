/*
 * Defines the Mobius-style view model for the ACC project list screen, with every message type it
 * uses. The constructor passes a processor, an updater, a state mapper and two schedulers to
 * MobiusViewModel, typed by five nested hierarchies: Action (input), Effect (work to run), State
 * (model), RenderData (what the screen draws) and Event (one-off outputs). The UI feeds in only
 * View actions, through onViewAction. Processor actions carry results of the processor's work and
 * observed status changes. DialogsStates is shared by State and RenderData, so each dialog's
 * visibility travels unchanged from model to screen. Factory builds the view model from injected
 * dependencies, with the UI and IO schedulers chosen by qualifier.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.domain.FailedTasksObservableProvider
import com.ixlebex.android.project.list.compose.domain.LicensingCheckStatus
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import io.reactivex.Scheduler
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItem
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.acc.ProgressDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialogType
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.spotify.mobius.Next
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.model.toUserState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.project.list.compose.presentation.model.LicenseCheckSource
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.android.project.list.compose.presentation.model.MfaState
import io.reactivex.Observable
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import javax.inject.Inject

class AccProjectListMobius(
  processor: AccProjectListProcessor,
  updater: AccProjectListUpdater,
  mapper: AccProjectListStateMapper,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
) : MobiusViewModel<
  AccProjectListMobius.Action,
  AccProjectListMobius.Effect,
  AccProjectListMobius.State,
  AccProjectListMobius.RenderData,
  AccProjectListMobius.Event,
  >(
  initialState = AccProjectListMobius.State(),
  initialEffects = setOf(
    AccProjectListMobius.Effect.Init,
    AccProjectListMobius.Effect.RefreshProjects,
    AccProjectListMobius.Effect.RefreshStorage,
    AccProjectListMobius.Effect.DispatchAnalyticsEvent.Device
  ),
  updater = updater,
  processor = processor,
  stateMapper = mapper,
  uiScheduler = uiScheduler,
  effectsScheduler = effectsScheduler
) {

  /**
   * Only Action.View is accepted here, so code outside the class cannot inject Processor actions
   * or None through this path. The action is handed to dispatch unchanged.
   */
  fun onViewAction(action: Action.View) {
    dispatch(action)
  }

  /**
   * Splits input into three branches: None, Processor for results and observed status coming from
   * the processor side, and View for user interaction reported by the UI.
   */
  sealed class Action {

    data object None : Action()

    /**
     * Processor actions describe facts that already happened (a fetch status, a connectivity
     * change, a run state), not requests, and onViewAction cannot send them.
     */
    sealed class Processor : Action() {
      data object AppVersionDeprecated : Processor()
      data class CacheDirectorySwitchRunStateChanged(val isRunning: Boolean) : Processor()
      data class DeviceStorageStatusFetched(val status: DeviceStorageStatus) : Processor()
      data class InternetConnectionChanged(val isConnected: Boolean) : Processor()
      data class LicenseCheckStatusChanged(val status: LicensingCheckStatus) : Processor()
      /**
       * Both flags arrive in one action, so the mode change and whether the user was already told
       * about it are never seen apart.
       */
      data class MaintenanceModeStatusChanged(
        val isMaintenanceMode: Boolean,
        val isUserPreviouslyNotified: Boolean
      ) : Processor()
      data class MfaStatusChanged(val isMfaBlocked: Boolean) : Processor()
      data object NewUser : Processor()
      data class ProjectDeleteRunStateChanged(val isRunning: Boolean) : Processor()
      data class ProjectSelectionStatusChanged(val status: ProjectSelectionStatus) : Processor()
      /**
       * Holds the whole FailedTasks value from FailedTasksObservableProvider, not one project's
       * uid.
       */
      data class ProjectSyncTasksFailed(val failedTasks: FailedTasksObservableProvider.FailedTasks) : Processor()
      data class ProjectsFetchStatusChanged(val status: ProjectsFetchStatus) : Processor()
      // The four below are what the decompiled processor pieces in this package emit
      // (LicenseResultMapper, LicenseAccountStateMapper, ProjectsUpdatedMapper,
      // UnusableExternalStorageMapper) and what AccProjectListUpdater handles.
      data class UserLicenseResult(val isUserLicenseAuthorized: Boolean) : Processor()
      data class UserLicenseAccountState(val accountState: UserAccountState) : Processor()
      data class ProjectsUpdated(val projects: List<AccProjectData>) : Processor()
      data object UnusableExternalStorage : Processor()
    }

    /**
     * Everything the screen reports, grouped by where it came from: dialogs, the MFA toast,
     * navigation handlers, the app bar, project rows and the project menu, plus lifecycle and
     * refresh gestures.
     */
    sealed class View : Action() {

        /**
         * One sealed group per dialog, so a when over a group lists exactly that dialog's buttons
         * and dismissal.
         */
        sealed class Dialog : View() {

            sealed class ProjectDownload : Dialog() {

                /**
                 * Download and Options both name the project by uid only, so the handler has to
                 * find the project itself, for example in State.projectsMap.
                 */
                data class OnDownloadClicked(
                    val projectUid: String
                ) : ProjectDownload()

                data class OnOptionsClicked(
                    val projectUid: String
                ) : ProjectDownload()

                data object OnDismissed : ProjectDownload()
            }

            sealed class ProjectDownloadOptions : Dialog() {

                /**
                 * Carries the same pair of types as Effect.SaveBinaryDownloadOptions and
                 * Effect.SyncProjectWithDownloadOptions, so the chosen options can be passed on
                 * without conversion.
                 */
                data class OnConfirmed(
                    val projectUid: String,
                    val downloadOptions: BinaryDownloadOptions
                ) : ProjectDownloadOptions()
            }

            sealed class ProjectDownloading : Dialog() {

                data object OnConfirmed : ProjectDownloading()

                data object OnDismissed : ProjectDownloading()
            }

            sealed class ProjectRemove : Dialog() {

                data object OnDismissed : ProjectRemove()

                /**
                 * Carries the whole ProjectListItem rather than a uid, while the dialog's own
                 * state holds ProjectRemoveDialogArgs.
                 */
                data class OnConfirmed(val project: ProjectListItem) : ProjectRemove()
            }

            sealed class ProjectSyncCancel : Dialog() {

                data object OnDismissed : ProjectSyncCancel()

                /**
                 * The uid here matches the dialog's VisibleState<String>, which holds a single
                 * uid.
                 */
                data class OnConfirmed(val projectUid: String) : ProjectSyncCancel()
            }

            sealed class ProjectSyncFailedTasks : Dialog() {

                data object OnDismissed : ProjectSyncFailedTasks()

                /**
                 * Neither outcome carries data; the failed-task list lives in
                 * projectSyncFailedTasks as VisibleState<List<String>>.
                 */
                data object OnConfirmed : ProjectSyncFailedTasks()
            }

            sealed class ProjectSyncUnsuccessful : Dialog() {

                data object OnDismissed : ProjectSyncUnsuccessful()

                data class OnConfirmed(val projectUid: String) : ProjectSyncUnsuccessful()
            }

            sealed class UnusableExternalStorage : Dialog() {
                data object OnConfirmed : UnusableExternalStorage()
                data object OnDismissed : UnusableExternalStorage()
            }

            // The three dialogs below have their DialogsStates fields (notConnectedToInternet,
            // mfaDialog, maintenanceMode) and are shown by AccDialogs; their actions mirror the
            // IxleBex list's.
            sealed class NotConnectedToInternet : Dialog() {
                data object OnConfirmed : NotConnectedToInternet()
                data object OnDismissed : NotConnectedToInternet()
            }

            sealed class Mfa : Dialog() {
                data object OnConfirmed : Mfa()
                data object OnDismissed : Mfa()
            }

            sealed class MaintenanceMode : Dialog() {
                data object OnConfirmed : MaintenanceMode()
                data object OnDismissed : MaintenanceMode()
            }

            /**
             * Update and Skip both name a project by uid.
             * Effect.DispatchAnalyticsEvent.Project.UpdateSkip also takes only a uid.
             */
            sealed class ProjectUpdatesAvailable : Dialog() {

                data class OnUpdateClicked(val projectUid: String) :
                    ProjectUpdatesAvailable()

                data class OnUpdateSkipped(val projectUid: String) :
                    ProjectUpdatesAvailable()

                data object OnDismissed : ProjectUpdatesAvailable()
            }
        }

        /**
         * Actions from the MFA toast, which is separate from the Mfa dialog actions above.
         */
        sealed class MfaToast: View() {
            data object OnSetupVerificationClicked : MfaToast()
            data object OnDismissed : MfaToast()
        }

        /**
         * Mixes two project types: DownloadProject and ShowUpdateRequiredDialog take a
         * com.ixlebex.android.dmodel.Project, while OpenProjectUpdateDialog takes a
         * ProjectModel.Build.
         */
        sealed class NavigationHandler : View() {
            data class OpenProject(val projectName: String, val projectUid: String) : NavigationHandler()
            data class DownloadProject(val project: com.ixlebex.android.dmodel.Project) : NavigationHandler()
            data class RefreshProject(val projectUid: String) : NavigationHandler()
            data class ShowError(val message: String) : NavigationHandler()
            data class OpenProjectUpdateDialog(val project: ProjectModel.Build) : NavigationHandler()
            data class ShowUpdateRequiredDialog(val project: com.ixlebex.android.dmodel.Project) : NavigationHandler()
        }

        /**
         * Reports whether the project menu was open when back was pressed, so the press can be
         * judged against the menu state the UI saw.
         */
        data class OnBackPressed(val isMenuOpen: Boolean) : View()

        // Top app bar actions, one per AppBarCallbacks entry; the decompiled SearchQueryAction /
        // SearchCompletedAction and AccProjectListUpdater use them.
        sealed class AppBar : View() {
            /**
             * OnSearch and OnSearchCompleted both carry the query text; FilterProjects and
             * DispatchAnalyticsEvent.Search.Complete take the same String.
             */
            data class OnSearch(val query: String) : AppBar()
            data class OnSearchCompleted(val query: String) : AppBar()
            data class OnSearchBarActionClicked(val action: SearchBarAction) : AppBar()
            data object OnDebugOptionsClicked : AppBar()
            data object OnRefreshClicked : AppBar()
            data object OnSyncStatusClicked : AppBar()
            data object OnSendFeedbackClicked : AppBar()
            data object OnSettingsClicked : AppBar()
            data object OnSignoutClicked : AppBar()
        }

        /**
         * Row actions name the narrowest AccProjectListItem subtype that offers the control. For
         * example, OnSyncClicked can only be built from an OnDevice.UpdatesAvailable item, so the
         * compiler rules out mismatched rows.
         */
        sealed class Project : View() {

            sealed class ListItem : Project() {
                data class OnClicked(val project: AccProjectListItem) : ListItem()
                data class OnMenuClicked(val project: AccProjectListItem.OnDevice) : ListItem()
                data class OnSyncClicked(val project: AccProjectListItem.OnDevice.UpdatesAvailable) : ListItem()
                data class OnViewProgressClicked(val project: AccProjectListItem.OnDevice.InProgress) : ListItem()
                data class OnCancelSyncClicked(val project: AccProjectListItem.OnDevice.InProgress) : ListItem()
                data class OnViewSyncErrorsClicked(val project: AccProjectListItem.OnDevice.SyncErrors) : ListItem()
            }

            /**
             * Menu actions take any AccProjectListItem, unlike the row actions above.
             */
            sealed class Menu : Project() {
                data object OnDismissed : Menu()
                data class OnEditOptionsClicked(val project: AccProjectListItem) : Menu()
                data class OnRefreshClicked(val project: AccProjectListItem) : Menu()
                data class OnDeleteClicked(val project: AccProjectListItem) : Menu()
            }
        }

        /**
         * The tab has the type held by State.displayedTabPage and by Effect.UpdateProductContext.
         */
        data class OnPageDisplayed(val tab: ProjectListTab) : View()

        data object OnLicenseBannerClicked : View()

        data object OnPause : View()

        data object OnResume : View()

        data object OnPullToRefresh : View()
    }
  }

  /**
   * Every dialog has its own VisibleState field, Hidden by default. The type argument is what the
   * dialog needs to render; NoArgs marks dialogs that need nothing.
   */
  data class DialogsStates(
      val projectDownload: VisibleState<ProjectDownloadDialogType> = VisibleState.Hidden,
      val projectDownloading: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
      val projectUpdatesAvailable: VisibleState<ProjectUpdatesAvailableDialogType.Build> =
          VisibleState.Hidden,
      val projectSyncCancel: VisibleState<String> = VisibleState.Hidden,
      val projectSyncFailedTasks: VisibleState<List<String>> = VisibleState.Hidden,
      val projectSyncUnsuccessful: VisibleState<String> = VisibleState.Hidden,
      val projectRemove: VisibleState<ProjectRemoveDialogArgs> = VisibleState.Hidden,
      val progressDialog: VisibleState<ProgressDialogType> = VisibleState.Hidden,
      val mfaDialog: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
      val notConnectedToInternet: VisibleState<NoInternetDialogSource> = VisibleState.Hidden,
      val maintenanceMode: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden,
      val unusableExternalStorage: VisibleState<VisibleState.NoArgs> = VisibleState.Hidden
  ) {
      /**
       * Rebuilt on every access from all twelve constructor fields. A new dialog field must be
       * added here too, or hasVisibleDialog will not see it.
       */
      private val dialogs: List<VisibleState<*>>
          get() = listOf(
              projectSyncCancel, projectDownloading,
              projectUpdatesAvailable, projectDownload, projectSyncFailedTasks, projectSyncUnsuccessful,
              projectRemove, progressDialog, mfaDialog, notConnectedToInternet, maintenanceMode,
              unusableExternalStorage
          )
  
      /**
       * True when at least one listed dialog is Visible. For example, all Hidden except
       * progressDialog gives true; all twelve Hidden gives false.
       */
      fun hasVisibleDialog(): Boolean =
          dialogs.any { it is VisibleState.Visible }
  }

  /**
   * Work requested of the processor, grouped into flat effects and nested analytics events.
   */
  sealed class Effect {
      /**
       * Identifies the download to cancel by project uid alone.
       */
      data class CancelProjectDownload(val projectUid: String) : Effect()
  
      data object DismissMaintenanceMode : Effect()
  
      data object CheckNetworkState : Effect()
      
      // Group effects by logical categories using nested sealed classes.
      sealed class DispatchAnalyticsEvent : Effect() {
          /**
           * Sent once at start-up as one of the initial effects, with no payload.
           */
          data object Device : DispatchAnalyticsEvent()

          /**
           * Takes AccProjectData, the type the list keeps in projectsMap, while the other project
           * events take ProjectModel.Build.
           */
          data class ListView(
              val projects: List<AccProjectData>
          ) : DispatchAnalyticsEvent()

          data class MfaBlockPageViewed(
              val projectUid: String
          ) : DispatchAnalyticsEvent()

          sealed class Search : DispatchAnalyticsEvent() {
              data class Complete(val query: String) : Search()
              data object Cancel : Search()
          }

          sealed class Sync : DispatchAnalyticsEvent() {
              data class DownUpdate(
                  val project: ProjectModel.Build,
                  val syncOrigin: ProjectSyncOrigin
              ) : Sync()
          }

          sealed class Project : DispatchAnalyticsEvent() {
              data class Select(
                  val project: ProjectModel.Build
              ) : Project()

              /**
               * Remove and RefreshFromMenu carry both the model and the list item that was acted
               * on.
               */
              data class Remove(
                  val project: ProjectModel.Build,
                  val projectListItem: AccProjectListItem
              ) : Project()

              data class ViewErrors(
                  val project: ProjectModel.Build
              ) : Project()

              data class RefreshFromMenu(
                  val project: ProjectModel.Build,
                  val projectListItem: AccProjectListItem
              ) : Project()

              data class UpdateSkip(
                  val projectUid: String
              ) : Project()
          }
      }

      /**
       * Part of the initial effect set, alongside RefreshProjects and RefreshStorage.
       */
      data object Init : Effect()

      data class FilterProjects(
          val query: String
      ) : Effect()

      public data class RemoveProject(val project: ProjectModel.Build) : Effect()

      /**
       * SyncProject takes SyncDownloadOptions, while SyncProjectWithDownloadOptions below takes
       * concrete BinaryDownloadOptions. Otherwise the two carry the same uid, refresh,
       * notification and origin fields.
       */
      public data class SyncProject(
          val projectUid: String,
          val isRefresh: Boolean,
          val sendNotification: Boolean,
          val downloadOptions: SyncDownloadOptions,
          val syncOrigin: ProjectSyncOrigin
      ) : Effect()

      /**
       * Stores the options for one project uid; it carries no sync flags.
       */
      public data class SaveBinaryDownloadOptions(
          val projectUid: String,
          val binaryDownloadOptions: BinaryDownloadOptions,
      ) : Effect()

      public data class SyncProjectWithDownloadOptions(
          val projectUid: String,
          val isRefresh: Boolean,
          val sendNotification: Boolean,
          val binaryDownloadOptions: BinaryDownloadOptions,
          val syncOrigin: ProjectSyncOrigin
      ) : Effect()

      /**
       * Keyed by project uid, like most project effects here.
       */
      public data class SyncLicense(val projectUid: String) : Effect()

      /**
       * Takes the same ProjectListTab as Action.View.OnPageDisplayed.
       */
      public data class UpdateProductContext(val tab: ProjectListTab) : Effect()

      public data object ResetProjectComponents : Effect()

      /**
       * RefreshProjects and RefreshStorage are also sent at start-up, so a pull-to-refresh or
       * app-bar refresh can reuse the same effects.
       */
      public data object RefreshProjects : Effect()

      public data object RefreshStorage : Effect()

      /**
       * Field-mode effects: SetupFieldModeEffect carries a refresh flag, and
       * DisableFieldModeEffect and EnableFieldModeEffect carry a key String.
       */
      data class SetupFieldModeEffect(val refresh: Boolean) : Effect()

      data class ToggleUploadsEffect(val enable: Boolean) : Effect()

      data class DisableFieldModeEffect(val key: String) : Effect()

      data class EnableFieldModeEffect(val key: String = "") : Effect()

      object RestartUpdateDownloadEffect : Effect()
  }

  /**
   * One-off outputs for the screen to act on, kept apart from RenderData.
   */
  public sealed class Event {
        data object StartBackgroundServices : Event()

        data object ShowProjectFetchError : Event()

        /**
         * As a data class holding a lambda, equality compares the lambda by reference. Two
         * snackbars with the same text but separately created actions are therefore not equal.
         */
        data class ShowSnackbar(
            val message: String,
            val actionText: String? = null,
            val action: (() -> Unit)? = null
        ) : Event()

        /**
         * Delivers the loaded projects as ProjectModel.Build values.
         */
        data class ProjectsLoaded(
            val projects: List<ProjectModel.Build>,
        ) : Event()

        sealed class Navigation : Event() {
            sealed class ToSyncStatus : Navigation() {
                /**
                 * Declares projectUid and projectName as abstract, so a receiver can read them
                 * without telling Downloads from Uploads.
                 */
                sealed class Project : ToSyncStatus() {
                    abstract val projectUid: String
                    abstract val projectName: String
                    data class Downloads(override val projectUid: String, override val projectName: String) : Project()
                    data class Uploads(override val projectUid: String, override val projectName: String) : Project()
                }

                data object General : ToSyncStatus()
            }

            data object Back : Navigation()
            sealed class ShowDialog : Navigation() {
                data object SignOut : ShowDialog()
                data object SendFeedback : ShowDialog()
                /**
                 * Says whether the project is already on the device, alongside its uid.
                 */
                data class DownloadOptions(val projectUid: String, val isProjectDownloaded: Boolean) : ShowDialog()
                /**
                 * The project is optional and defaults to null, so this dialog can be requested
                 * with no project.
                 */
                data class UpdateRequired(val project: ProjectModel? = null) : ShowDialog()
            }

            /**
             * Takes ExpirationOrigin, so the target screen can tell where the expiration flow
             * started.
             */
            data class ToExpiration(val origin: ExpirationOrigin) : Navigation()
            data object ToSettings : Navigation()
            data object ToDebugOptions : Navigation()
            data class ToProject(val projectUid: String) : Navigation()
            /**
             * Carries the setup address as a String for the receiver to open.
             */
            data class MfaSetupVerification(val setupUrl: String) : Navigation()
            data object ShowMarketingForm : Navigation()
        }

        /**
         * Carries nothing; the screen decides how to scroll the list to the top.
         */
        data object ScrollListToTop : Event()
  }

  /**
   * What the state mapper produces for drawing. Its defaults (loading true, connected true,
   * storage Available, every dialog Hidden) match State's, so a frame drawn before any update
   * agrees with the starting model. Projects are a ready-made ProjectListItemState list rather
   * than State's projectsMap. The userAccountState default is built the same way as State's, from
   * UserAccountRepository.DEFAULT_BUILD_SUBSCRIPTION_STATE.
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


  class Factory @Inject constructor(
      private val processor: AccProjectListProcessor,
      private val updater: AccProjectListUpdater,
      private val mapper: AccProjectListStateMapper,
      @UiScheduler private val uiScheduler: Scheduler,
      @IoScheduler private val effectsScheduler: Scheduler
  ) : ViewModelProvider.Factory {

      // Returns a new AccProjectListMobius whatever modelClass asks for. The cast is unchecked, so
      // the caller must request AccProjectListMobius or a supertype.
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T = AccProjectListMobius(
          processor = processor,
          updater = updater,
          mapper = mapper,
          uiScheduler = uiScheduler,
          effectsScheduler = effectsScheduler
      ) as T
  }

  // endregion
  sealed class TargetMarketingForm {
      /**
       * NotStarted has no data. CompanySizes carries the list of size choices as Strings.
       */
      object NotStarted : TargetMarketingForm()
      data class CompanySizes(val sizes: List<String>) : TargetMarketingForm()
  }
}
