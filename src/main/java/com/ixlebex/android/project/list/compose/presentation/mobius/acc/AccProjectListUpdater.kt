/*
 * Turns each action of the cloud project list screen into a new immutable state, plus queued
 * effects and one-off events, in a model-update loop built on the mvi package's Next.Builder. The
 * next entry point routes an action by its sealed subtype to one of several handlers: processor
 * results, app bar, list items, project menu, dialogs or navigation requests. Each handler runs
 * inside the builder, so it can read currentState and call addEffect or addEvent. Opening and
 * syncing a project both funnel through handleProjectClick and syncProject. These check app
 * support, MFA blocking, network, maintenance mode and license status before any work is queued.
 * When a license check is needed, licenseCheckSource records what to resume, and a later
 * LicenseCheckStatusChanged COMPLETED result carries it out.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage
import com.ixlebex.android.project.list.compose.domain.LicensingCheckStatus
import com.ixlebex.android.project.list.compose.domain.ProjectSupportChecker
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action as AccProjectListAction
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.MfaToast
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.OnLicenseBannerClicked
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.OnPageDisplayed
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect as AccProjectListEffect
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.CancelProjectDownload
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.CheckNetworkState
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DismissMaintenanceMode
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.RefreshProjects
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.RefreshStorage
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.RemoveProject
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.ResetProjectComponents
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.SaveBinaryDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.SyncLicense
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.SyncProject
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.SyncProjectWithDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.UpdateProductContext
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event as AccProjectListEvent
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.Navigation
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.ProjectsLoaded
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.ScrollListToTop
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.ShowProjectFetchError
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.ShowSnackbar
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Event.StartBackgroundServices
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.State as AccProjectListState
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem.OnDevice
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import com.ixlebex.android.project.list.compose.presentation.model.LicenseCheckSource
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState.Hidden
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState.Visible
import com.ixlebex.android.project.list.compose.presentation.view.acc.ProgressDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialogType
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

/**
 * The injected collaborators are read while updating. Preferences supplies on-device checks and
 * the MFA setup URL, userFlags supplies feature flags, projectSupportChecker decides app
 * compatibility, and pgFoundationContext exposes per-project sync state and the global background
 * sync utilities.
 */
class AccProjectListUpdater @Inject constructor(
    private val pgFoundationContext: PGFoundationContext,
    private val preferences: Preferences,
    private val userFlags: UserFlags,
    private val binaryDownloadOptionsStorage: BinaryDownloadOptionsStorage,
    private val projectSupportChecker: ProjectSupportChecker,
) : NextUpdater<AccProjectListState, AccProjectListAction, AccProjectListEffect, AccProjectListEvent> {

    /**
     * This flag lives on the updater instance, not in the state, so it outlives every state copy.
     * It becomes true after the first ProjectsUpdated and nothing in this class sets it back, so
     * the ListView analytics event goes out once per updater instance.
     */
    private var dispatchedProjectListAnalytics = false

    /**
     * Dispatches by action type. Sealed groups go to the helper handlers below, and single actions
     * are handled inline. Each branch returns the state that becomes next, and the builder
     * collects the effects and events added along the way.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.next(
        action: AccProjectListAction
    ) = when (action) {
        is AccProjectListAction.Processor -> handleProcessorActions(action)
        is AccProjectListAction.View.AppBar -> handleAppBarActions(action)
        is AccProjectListAction.View.Project.ListItem -> handleListItemActions(action)
        is AccProjectListAction.View.Project.Menu -> handleProjectMenuActions(action)
        is AccProjectListAction.View.Dialog -> handleDialogsActions(action)
        is AccProjectListAction.View.NavigationHandler -> handleNavigationHandlerActions(action)
        // Pull-to-refresh checks conditions in a fixed order. Maintenance mode wins and only
        // reopens its dialog, with no refresh. Then the network decides: online, it queues one
        // RefreshProjects effect and sets isPullRefreshing true. Offline, it only raises
        // ShowProjectFetchError and returns the state unchanged.
        AccProjectListAction.View.OnPullToRefresh -> when {
            currentState.isMaintenanceMode ->
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        maintenanceMode = VisibleState.Visible(VisibleState.NoArgs)
                    )
                )

            // isPullRefreshing stays true until ProjectsFetchStatusChanged reports Success or Failure.
            currentState.isConnectedToNetwork -> {
                addEffect(RefreshProjects)
                currentState.copy(
                    isPullRefreshing = true
                )
            }

            else -> {
                addEvent(ShowProjectFetchError)
                currentState
            }
        }
        // Resuming reruns the screen's setup: components are reset, the product context is
        // restored for the displayed tab, background services start, and projects, storage and
        // network state are refreshed.
        AccProjectListAction.View.OnResume -> {
            addEffect(ResetProjectComponents)
            // displayedTabPage is null until the first OnPageDisplayed, and then no
            // UpdateProductContext effect is added for this resume.
            currentState.displayedTabPage?.let { UpdateProductContext(it) }?.let { addEffect(it) }
            addEvent(StartBackgroundServices)
            addEffect(RefreshProjects)
            addEffect(RefreshStorage)
            addEffect(CheckNetworkState)
            currentState
        }
        // Pausing changes nothing and queues no work.
        AccProjectListAction.View.OnPause -> currentState
        is AccProjectListAction.View.OnBackPressed -> when {
            action.isMenuOpen -> currentState.copy(
                projectMenu = VisibleState.Hidden
            )

            // Closing search with back counts as a cancel for analytics, and clearing searchQuery
            // lets the full list show again.
            currentState.searchBarVisible -> {
                addEffect(
                    DispatchAnalyticsEvent.Search.Cancel
                )
                currentState.copy(
                    searchBarVisible = false,
                    searchQuery = ""
                )
            }

            else -> {
                addEvent(
                    Navigation.Back
                )
                currentState
            }
        }
        is OnPageDisplayed -> {
            // Switching tabs updates the product context for the new tab and stores the tab, so
            // OnResume can restore the same context later.
            addEffect(
                UpdateProductContext(
                    tab = action.tab
                )
            )
            currentState.copy(
                displayedTabPage = action.tab
            )
        }
        is MfaToast.OnDismissed -> {
            // Every write of isMfaDismissed in this class sets true, so once dismissed it stays
            // dismissed for the rest of this state's life.
            currentState.copy(
                mfaState = currentState.mfaState.copy(
                    isMfaDismissed = true,
                )
            )
        }
        is MfaToast.OnSetupVerificationClicked -> {
            // The setup URL is read from the current environment in preferences at the moment of
            // the click, so it follows whichever environment is configured.
            addEvent(Navigation.MfaSetupVerification(preferences.environment.mfaSetupUrl))
            currentState
        }
        is OnLicenseBannerClicked -> {
           // EXPIRING_BANNER tags this path apart from the LICENSE origin used when a license
           // check fails or the selection status isn't active.
           addEvent(Navigation.ToExpiration(ExpirationOrigin.EXPIRING_BANNER))
           currentState
        }
        // None is a no-op that returns the state as is.
        AccProjectListAction.None -> currentState
    }

    /**
     * Processor actions carry results from background work. Most just mirror a value into the
     * state. License, fetch, delete and failed-task results also drive dialogs, navigation or
     * analytics.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleProcessorActions(
        action: AccProjectListAction.Processor,
    ): AccProjectListState = when (action) {
        is AccProjectListAction.Processor.MaintenanceModeStatusChanged ->
            currentState.copy(
                isMaintenanceMode = action.isMaintenanceMode,
                dialogsStates = if (
                    action.isMaintenanceMode && !action.isUserPreviouslyNotified
                ) {
                    // The maintenance dialog opens only when maintenance turns on and the user
                    // hasn't been told yet. Otherwise dialogsStates is carried over unchanged, and
                    // the dialog itself is hidden through Dialog.MaintenanceMode.
                    currentState.dialogsStates.copy(
                        maintenanceMode = VisibleState.Visible(VisibleState.NoArgs)
                    )
                } else {
                    currentState.dialogsStates
                }
            )

        is AccProjectListAction.Processor.InternetConnectionChanged ->
            currentState.copy(
                isConnectedToNetwork = action.isConnected
            )

        is AccProjectListAction.Processor.DeviceStorageStatusFetched ->
            currentState.copy(
                deviceStorageStatus = action.status
            )

        is AccProjectListAction.Processor.UserLicenseResult ->
            currentState.copy(
                isUserLicenseAuthorized = action.isUserLicenseAuthorized
            )

        is AccProjectListAction.Processor.UserLicenseAccountState -> currentState.copy(
            userAccountState = action.accountState
        )

        is AccProjectListAction.Processor.LicenseCheckStatusChanged ->
            when (action.status) {
                // While SyncLicense runs, the shared progress dialog shows in its LICENSE mode.
                LicensingCheckStatus.IN_PROGRESS ->
                    currentState.copy(
                        dialogsStates = currentState.dialogsStates.copy(
                            progressDialog = VisibleState.Visible(ProgressDialogType.LICENSE)
                        )
                    )

                // On completion, the check resumes the request that started it, read from the
                // licenseCheckSource set by handleProjectClick or syncProject in their EXPIRED
                // branches. An unauthorized license goes to the expiration screen instead, and the
                // saved source is ignored.
                LicensingCheckStatus.COMPLETED -> {
                    // For example, tapping an expired project that is on device stores
                    // ProjectEntrance. If the check then authorizes, ToProject is sent right away
                    // without handleProjectClick's other checks running again.
                    val state = if (currentState.isUserLicenseAuthorized) {
                        when (val source = currentState.licenseCheckSource) {
                            is LicenseCheckSource.ProjectDownload ->
                                navigateToProjectDownload(source.projectUid, source.projectName)

                            is LicenseCheckSource.ProjectEntrance -> {
                                addEvent(Navigation.ToProject(source.projectUid))
                                currentState
                            }

                            is LicenseCheckSource.ProjectSync -> syncProject(
                                projectUid = source.projectUid,
                                isRefresh = false,
                                sendNotification = false,
                                shouldScrollList = false,
                                syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                            )

                            // With no saved source, an authorized result changes nothing except
                            // hiding the progress dialog below.
                            LicenseCheckSource.None -> currentState
                        }
                    } else {
                        addEvent(Navigation.ToExpiration(ExpirationOrigin.LICENSE))
                        currentState
                    }
                    // The progress dialog is hidden on the state the branch returned, not on
                    // currentState. That way a download dialog opened by
                    // navigateToProjectDownload, or any change made by syncProject, is kept.
                    state.copy(
                        dialogsStates = state.dialogsStates.copy(
                            progressDialog = VisibleState.Hidden
                        )
                    )
                }

                // A failed check only hides the progress dialog. It neither navigates nor touches
                // licenseCheckSource.
                LicensingCheckStatus.FAILED ->
                    currentState.copy(
                        dialogsStates = currentState.dialogsStates.copy(
                            progressDialog = VisibleState.Hidden
                        )
                    )
            }

        is AccProjectListAction.Processor.ProjectsUpdated -> {
            // ListView analytics fire on the first ProjectsUpdated only, guarded by the instance
            // field above.
            if (!dispatchedProjectListAnalytics) {
                addEffect(
                    DispatchAnalyticsEvent.ListView(action.projects)
                )
                dispatchedProjectListAnalytics = true
            }
            // ProjectsLoaded goes out on every update, carrying the bare project models unwrapped
            // from AccProjectData.
            addEvent(ProjectsLoaded(action.projects.map(AccProjectData::project)))
            // isLoading is computed from the old isInitialized. Before init, an empty list gives
            // isInitialized false and isLoading true, and a list of 3 gives true and false. Once
            // initialized, an empty list keeps true and false. projectsMap is rebuilt from scratch
            // keyed by uid, so projects absent from this update drop out, and for a repeated uid
            // associateBy keeps the last entry.
            currentState.copy(
                isInitialized = currentState.isInitialized || action.projects.isNotEmpty(),
                isLoading = !currentState.isInitialized && action.projects.isEmpty(),
                projectsMap = action.projects.associateBy { it.project.uid },
            )
        }

        is AccProjectListAction.Processor.ProjectsFetchStatusChanged ->
            when (action.status) {
                // The full-screen loading state applies only before the first load. After that,
                // progress shows through isPullRefreshing.
                ProjectsFetchStatus.InProgress ->
                    if (!currentState.isInitialized) {
                        currentState.copy(
                            isLoading = true
                        )
                    } else {
                        currentState
                    }

                // Success marks the list initialized even when no projects arrived, and ends both
                // the full-screen loader and the pull spinner.
                ProjectsFetchStatus.Success ->
                    currentState.copy(
                        isInitialized = true,
                        isLoading = false,
                        isPullRefreshing = false,
                    )

                // Failure ends both indicators but leaves isInitialized alone. After a failed
                // first load, the next InProgress therefore shows the full-screen loader again.
                ProjectsFetchStatus.Failure -> {
                    addEvent(ShowProjectFetchError)
                    currentState.copy(
                        isPullRefreshing = false,
                        isLoading = false,
                    )
                }
            }

        is AccProjectListAction.Processor.ProjectDeleteRunStateChanged ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    progressDialog = when (action.isRunning) {
                        // License checks, project deletes and cache directory switches share one
                        // progressDialog slot. A false run state here hides whichever of those
                        // progress dialogs is showing at that moment.
                        true -> VisibleState.Visible(ProgressDialogType.PROJECT_REMOVE)
                        else -> VisibleState.Hidden
                    }
                )
            )

        is AccProjectListAction.Processor.ProjectSyncTasksFailed ->
            if (currentState.failedTaskDialogShown[action.failedTasks.projectUid.uidString] != true) {
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectSyncFailedTasks = VisibleState.Visible(action.failedTasks.tasksNames)
                    ),
                    failedTaskDialogShown = currentState.failedTaskDialogShown.also {
                        it[action.failedTasks.projectUid.uidString] = true
                    }
                )
            } else {
                currentState
            }

        is AccProjectListAction.Processor.MfaStatusChanged ->
            currentState.copy(
                mfaState = currentState.mfaState.copy(
                    isMfaBlocked = action.isMfaBlocked
                )
            )

        // A deprecated app version opens the update-required dialog with no project attached. This
        // differs from the per-project UpdateRequired sent when projectSupportChecker rejects a
        // project.
        AccProjectListAction.Processor.AppVersionDeprecated -> {
            addEvent(Navigation.ShowDialog.UpdateRequired())
            currentState
        }

        // The unusable storage dialog stays visible until a Dialog.UnusableExternalStorage action
        // hides it.
        AccProjectListAction.Processor.UnusableExternalStorage ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    unusableExternalStorage = VisibleState.Visible(VisibleState.NoArgs)
                )
            )

        is AccProjectListAction.Processor.CacheDirectorySwitchRunStateChanged -> {
            // A cache directory switch shows the progress dialog in STORAGE_SETTINGS_CHANGE mode
            // and hides it when the run stops.
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    progressDialog = when (action.isRunning) {
                        true -> Visible(ProgressDialogType.STORAGE_SETTINGS_CHANGE)
                        else -> Hidden
                    }
                )
            )
        }

        is AccProjectListAction.Processor.ProjectSelectionStatusChanged ->
            currentState.copy(
                projectSelectionStatus = action.status
            )

        // New users get the marketing form through a navigation event, and the state is unchanged.
        AccProjectListAction.Processor.NewUser -> {
            addEvent(Navigation.ShowMarketingForm)
            currentState
        }
    }

    /**
     * App bar actions are mostly one-off navigation events. Only search and refresh change the
     * state.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleAppBarActions(
        action: AccProjectListAction.View.AppBar
    ): AccProjectListState = when (action) {
        is AccProjectListAction.View.AppBar.OnSearch ->
            currentState.copy(
                searchQuery = action.query
            )

        is AccProjectListAction.View.AppBar.OnSearchCompleted -> {
            // Completing a search only records analytics, because the query is already in
            // searchQuery from the OnSearch updates.
            addEffect(
                DispatchAnalyticsEvent.Search.Complete(
                    query = action.query
                )
            )
            currentState
        }

        is AccProjectListAction.View.AppBar.OnSearchBarActionClicked -> {
            // Only BACK counts as a search cancel for analytics. SEARCH shows the bar and keeps
            // any query typed earlier. Every other action hides the bar and clears the query, so
            // BACK and any other non-SEARCH action end in the same state.
            if (action.action == SearchBarAction.BACK) {
                addEffect(
                    DispatchAnalyticsEvent.Search.Cancel
                )
            }
            currentState.copy(
                searchBarVisible = action.action == SearchBarAction.SEARCH,
                searchQuery = when (action.action) {
                    SearchBarAction.SEARCH -> currentState.searchQuery
                    else -> ""
                }
            )
        }

        // Debug options open through a navigation event, without state.
        AccProjectListAction.View.AppBar.OnDebugOptionsClicked -> {
            addEvent(Navigation.ToDebugOptions)
            currentState
        }

        // This uses the same check order as OnPullToRefresh, so both refresh gestures behave
        // alike: the maintenance dialog first, then a refresh with isPullRefreshing when online,
        // otherwise the fetch error event.
        AccProjectListAction.View.AppBar.OnRefreshClicked -> {
            when {
                currentState.isMaintenanceMode -> currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        maintenanceMode = VisibleState.Visible(VisibleState.NoArgs)
                    )
                )

                currentState.isConnectedToNetwork -> {
                    addEffect(RefreshProjects)
                    currentState.copy(
                        isPullRefreshing = true
                    )
                }

                else -> {
                    addEvent(ShowProjectFetchError)
                    currentState
                }
            }
        }

        // The app bar opens sync status in its General form, not tied to a single project.
        AccProjectListAction.View.AppBar.OnSyncStatusClicked -> {
            addEvent(
                Navigation.ToSyncStatus.General
            )
            currentState
        }

        // Feedback and sign-out open as event-driven dialogs, so they are not tracked in
        // dialogsStates and need no hide action here.
        AccProjectListAction.View.AppBar.OnSendFeedbackClicked -> {
            addEvent(
                Navigation.ShowDialog.SendFeedback
            )
            currentState
        }

        // Settings navigation leaves the list state untouched.
        AccProjectListAction.View.AppBar.OnSettingsClicked -> {
            addEvent(
                Navigation.ToSettings
            )
            currentState
        }

        AccProjectListAction.View.AppBar.OnSignoutClicked -> {
            addEvent(
                Navigation.ShowDialog.SignOut
            )
            currentState
        }
    }

    /**
     * A tap goes to the first matching case, so order matters. MFA blocking beats every project
     * type. For example, an in-progress download that isn't available yet shows the downloading
     * dialog before the general in-progress case could open it.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleListItemActions(
        action: AccProjectListAction.View.Project.ListItem
    ): AccProjectListState = when (action) {
        is AccProjectListAction.View.Project.ListItem.OnClicked -> when {
            // The MFA block applies only while the PROJECTS_MFA_ENABLED flag is on. Showing the
            // MFA dialog also sets isMfaDismissed, the same flag the toast's own dismiss sets.
            userFlags.isEnabled(IxleBexUserFeatureFlag.PROJECTS_MFA_ENABLED) && action.project.isMfaBlocked -> {
                addEffect(DispatchAnalyticsEvent.MfaBlockPageViewed(
                    projectUid = action.project.projectUid
                ))

                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        mfaDialog = Visible(VisibleState.NoArgs)
                    ),
                    mfaState = currentState.mfaState.copy(
                        isMfaDismissed = true,
                    )
                )
            }

            // Cloud projects take the regular open path. That path checks preferences to decide
            // whether to offer a download or open the project.
            action.project is AccProjectListItem.InCloud ->
                handleProjectClick(action.project.projectUid)

            action.project is OnDevice.InProgress && !action.project.isAvailable ->
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectDownloading = Visible(VisibleState.NoArgs)
                    )
                )

            // An available in-progress download opens through the same path as a finished project.
            action.project is OnDevice.InProgress ->
                handleProjectClick(action.project.projectUid)

            // With updates available and a network, the updates dialog is built from the project's
            // dirty sync-state keys, turned into sorted sync groups. Offline, this case doesn't
            // match and the tap falls through to the plain open path. If the uid is missing from
            // projectsMap, the tap does nothing.
            action.project is OnDevice.UpdatesAvailable && currentState.isConnectedToNetwork ->
                currentState.getProjectModel(action.project.projectUid)
                    ?.let { projectModel ->
                        ProjectUpdatesAvailableDialogType.Build(
                            projectUid = action.project.projectUid,
                            syncGroups = DownloadSyncStateKey.toSortedSyncGroups(projectModel.dirtySyncStateKeys),
                            null
                        )
                    }
                    ?.let { updatePopupData ->
                        currentState.copy(
                            dialogsStates = currentState.dialogsStates.copy(
                                projectUpdatesAvailable = Visible(updatePopupData)
                            )
                        )
                    } ?: currentState

            else -> handleProjectClick(action.project.projectUid)
        }

        is AccProjectListAction.View.Project.ListItem.OnMenuClicked ->
            currentState.copy(
                projectMenu = Visible(
                    ProjectMenu.Args(
                        project = action.project,
                        buttons = setOf(
                            ProjectMenu.Button.REFRESH,
                            ProjectMenu.Button.EDIT,
                            ProjectMenu.Button.DELETE
                        )
                    )
                )
            )

        is AccProjectListAction.View.Project.ListItem.OnCancelSyncClicked ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectSyncCancel = Visible(action.project.projectUid)
                )
            )

        is AccProjectListAction.View.Project.ListItem.OnSyncClicked ->
            syncProject(
                projectUid = action.project.projectUid,
                isRefresh = true,
                sendNotification = false,
                shouldScrollList = false,
                syncOrigin = ProjectSyncOrigin.SYNC_BUTTON
            )

        is AccProjectListAction.View.Project.ListItem.OnViewProgressClicked -> {
            // View progress goes straight to the project's download status screen, with no
            // analytics or state change.
            addEvent(
                Navigation.ToSyncStatus.Project.Downloads(
                    projectUid = action.project.projectUid,
                    projectName = action.project.projectName
                )
            )
            currentState
        }

        is AccProjectListAction.View.Project.ListItem.OnViewSyncErrorsClicked -> {
            // The analytics event needs the project model, so it is skipped for a uid missing from
            // projectsMap, while the navigation below still happens.
            currentState.getProjectModel(action.project.projectUid)?.let { projectModel ->
                addEffect(
                    DispatchAnalyticsEvent.Project.ViewErrors(
                        project = projectModel
                    )
                )
            }
            when {
                // The status screen is chosen from the failure counts. 0 failed downloads and 2
                // failed uploads opens Uploads, and 3 and 0 opens Downloads. Mixed failures such
                // as 1 and 1, or none at all, open the General status.
                action.project.failedDownloads == 0 && action.project.failedUploads != 0 ->
                    Navigation.ToSyncStatus.Project.Uploads(
                        projectUid = action.project.projectUid,
                        projectName = action.project.projectName
                    )

                action.project.failedDownloads != 0 && action.project.failedUploads == 0 ->
                    Navigation.ToSyncStatus.Project.Downloads(
                        projectUid = action.project.projectUid,
                        projectName = action.project.projectName
                    )

                else -> Navigation.ToSyncStatus.General
            }.let { addEvent(it) }
            currentState
        }
    }

    /**
     * Every menu action closes the menu. Delete opens the remove dialog with hasPendingUploads
     * true only for Updated, UpdatesAvailable or SyncErrors items with failedUploads above zero.
     * For example, an Updated item with 2 failed uploads gives true, and any other item kind gives
     * false.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleProjectMenuActions(
        action: AccProjectListAction.View.Project.Menu
    ): AccProjectListState = when (action) {
        is AccProjectListAction.View.Project.Menu.OnRefreshClicked -> {
            // Refresh analytics need the project model, but the forced sync below is attempted
            // either way.
            currentState.getProjectModel(action.project.projectUid)?.let { projectModel ->
                addEffect(
                    DispatchAnalyticsEvent.Project.RefreshFromMenu(
                        project = projectModel,
                        projectListItem = action.project
                    )
                )
            }
            // The menu is hidden on syncProject's returned state, so any dialog syncProject
            // opened, such as no-internet or MFA, is kept.
            syncProject(
                projectUid = action.project.projectUid,
                isRefresh = true,
                sendNotification = true,
                shouldScrollList = false,
                syncOrigin = ProjectSyncOrigin.FORCE_REFRESH
            ).copy(
                projectMenu = Hidden
            )
        }

        is AccProjectListAction.View.Project.Menu.OnEditOptionsClicked -> {
            // The options dialog gets true from this menu path and false from the download flows.
            // The flag is passed through unchanged.
            addEvent(Navigation.ShowDialog.DownloadOptions(action.project.projectUid, true))
            currentState.copy(
                projectMenu = Hidden,
            )
        }

        is AccProjectListAction.View.Project.Menu.OnDeleteClicked ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectRemove = Visible(
                        ProjectRemoveDialogArgs(
                            project = action.project,
                            hasPendingUploads = when (action.project) {
                                is OnDevice.Updated ->
                                    action.project.failedUploads > 0

                                is OnDevice.UpdatesAvailable ->
                                    action.project.failedUploads > 0

                                is OnDevice.SyncErrors ->
                                    action.project.failedUploads > 0

                                else -> false
                            }
                        )
                    )
                ),
                projectMenu = Hidden
            )

        AccProjectListAction.View.Project.Menu.OnDismissed ->
            currentState.copy(
                projectMenu = Hidden
            )
    }

    /**
     * A dialog result usually does its work first and then hides the dialog that produced it. The
     * hide is applied to the returned state, so dialogs opened by that work stay visible.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleDialogsActions(
        action: AccProjectListAction.View.Dialog
    ): AccProjectListState = when (action) {
        is AccProjectListAction.View.Dialog.ProjectDownload ->
            when (action) {
                is AccProjectListAction.View.Dialog.ProjectDownload.OnDownloadClicked ->
                    syncProject(
                        projectUid = action.projectUid,
                        isRefresh = false,
                        sendNotification = false,
                        shouldScrollList = true,
                        syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                    )

                is AccProjectListAction.View.Dialog.ProjectDownload.OnOptionsClicked -> {
                    // Choosing options from the download dialog opens the options dialog. The .let
                    // below hides the download dialog in every case, including this one.
                    addEvent(Navigation.ShowDialog.DownloadOptions(action.projectUid, false))
                    currentState
                }

                AccProjectListAction.View.Dialog.ProjectDownload.OnDismissed ->
                    currentState
            }.let { state ->
                state.copy(
                    dialogsStates = state.dialogsStates.copy(
                        projectDownload = Hidden
                    )
                )
            }

        is AccProjectListAction.View.Dialog.ProjectDownloadOptions.OnConfirmed -> when {
            // For a project already on device, the chosen options are only saved. Otherwise they
            // start the first download through syncProject, which then queues
            // SyncProjectWithDownloadOptions. An unknown uid yields null, which fails the == true
            // test, so it takes the sync path. There syncProject finds no model and, when online,
            // only resets that uid's failed-task flag.
            currentState.getProjectModel(action.projectUid)?.let { preferences.isProjectOnDevice(it.uid) } == true -> {
                addEffect(SaveBinaryDownloadOptions(action.projectUid, action.downloadOptions))
                currentState
            }
            else ->
                syncProject(
                    projectUid = action.projectUid,
                    isRefresh = false,
                    sendNotification = false,
                    shouldScrollList = true,
                    downloadOptions = action.downloadOptions,
                    syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                )
        }

        is AccProjectListAction.View.Dialog.ProjectDownloading ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectDownloading = Hidden
                )
            )

        is AccProjectListAction.View.Dialog.ProjectSyncCancel -> {
            // Confirming cancels the running download through an effect. Either answer hides the
            // cancel dialog afterwards.
            when (action) {
                is AccProjectListAction.View.Dialog.ProjectSyncCancel.OnConfirmed -> {
                    addEffect(
                        CancelProjectDownload(action.projectUid)
                    )
                }

                AccProjectListAction.View.Dialog.ProjectSyncCancel.OnDismissed -> {
                    /* No specific logic for this case */
                }
            }
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectSyncCancel = Hidden
                )
            )
        }

        is AccProjectListAction.View.Dialog.ProjectUpdatesAvailable -> {
            // Updating from the popup syncs with a notification and the PROJECT_UPDATE_POPUP
            // origin, without the refresh flag.
            when (action) {
                is AccProjectListAction.View.Dialog.ProjectUpdatesAvailable.OnUpdateClicked ->
                    syncProject(
                        projectUid = action.projectUid,
                        isRefresh = false,
                        sendNotification = true,
                        shouldScrollList = false,
                        syncOrigin = ProjectSyncOrigin.PROJECT_UPDATE_POPUP
                    )

                is AccProjectListAction.View.Dialog.ProjectUpdatesAvailable.OnUpdateSkipped -> {
                    // Skipping records analytics and then opens the project as a normal tap, so
                    // all of handleProjectClick's checks still apply. Only projectUpdatesAvailable
                    // is hidden afterwards, so a dialog opened by that click stays.
                    addEffect(
                        DispatchAnalyticsEvent.Project.UpdateSkip(
                            projectUid = action.projectUid
                        )
                    )
                    handleProjectClick(action.projectUid)
                }

                AccProjectListAction.View.Dialog.ProjectUpdatesAvailable.OnDismissed ->
                    currentState
            }.let { state ->
                state.copy(
                    dialogsStates = state.dialogsStates.copy(
                        projectUpdatesAvailable = Hidden
                    )
                )
            }
        }

        is AccProjectListAction.View.Dialog.ProjectSyncUnsuccessful -> {
            // Retrying after an unsuccessful sync runs a regular non-refresh sync tagged
            // RETRY_FAILED_SYNC. The dialog is hidden whichever button was pressed.
            when (action) {
                is AccProjectListAction.View.Dialog.ProjectSyncUnsuccessful.OnConfirmed ->
                    syncProject(
                        projectUid = action.projectUid,
                        isRefresh = false,
                        sendNotification = false,
                        shouldScrollList = false,
                        syncOrigin = ProjectSyncOrigin.RETRY_FAILED_SYNC
                    )

                AccProjectListAction.View.Dialog.ProjectSyncUnsuccessful.OnDismissed ->
                    currentState
            }.let { state ->
                state.copy(
                    dialogsStates = state.dialogsStates.copy(
                        projectSyncUnsuccessful = Hidden
                    )
                )
            }
        }

        is AccProjectListAction.View.Dialog.ProjectSyncFailedTasks ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectSyncFailedTasks = Hidden
                )
            )

        is AccProjectListAction.View.Dialog.ProjectRemove -> {
            when (action) {
                is AccProjectListAction.View.Dialog.ProjectRemove.OnConfirmed -> {
                    // Removal and its analytics both need the project model, and RemoveProject is
                    // queued before the analytics event. For an unknown uid nothing is queued, but
                    // the dialog still closes.
                    currentState.getProjectModel(
                        projectUid = action.project.projectUid
                    )?.let { projectModel ->
                        addEffect(
                            RemoveProject(projectModel)
                        )
                        addEffect(
                            DispatchAnalyticsEvent.Project.Remove(
                                project = projectModel,
                                projectListItem = action.project as AccProjectListItem
                            )
                        )
                    }
                }

                is AccProjectListAction.View.Dialog.ProjectRemove.OnDismissed -> {
                    /* No specific logic for this case */
                }
            }
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectRemove = Hidden
                )
            )
        }

        is AccProjectListAction.View.Dialog.Mfa -> {
            when (action) {
                // Confirming opens the same environment setup URL as the toast's verification
                // button.
                AccProjectListAction.View.Dialog.Mfa.OnConfirmed -> {
                    addEvent(Navigation.MfaSetupVerification(
                        preferences.environment.mfaSetupUrl
                    ))
                }
                AccProjectListAction.View.Dialog.Mfa.OnDismissed -> {
                    /* No specific logic for this case */
                }
            }
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    mfaDialog = Hidden
                )
            )
        }

        is AccProjectListAction.View.Dialog.NotConnectedToInternet ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    notConnectedToInternet = Hidden
                )
            )

        is AccProjectListAction.View.Dialog.MaintenanceMode -> {
            // Any Dialog.MaintenanceMode action, not only a confirm, queues DismissMaintenanceMode
            // before the dialog is hidden.
            addEffect(
                DismissMaintenanceMode
            )
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    maintenanceMode = Hidden
                )
            )
        }

        is AccProjectListAction.View.Dialog.UnusableExternalStorage ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    unusableExternalStorage = Hidden
                )
            )
    }

    /**
     * Navigation handler requests reuse the tap paths where they can: opening goes through
     * handleProjectClick, and refreshing goes through syncProject with FORCE_REFRESH.
     * DownloadProject opens the deep-link download dialog directly, without the support or license
     * checks.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleNavigationHandlerActions(
        action: AccProjectListAction.View.NavigationHandler
    ): AccProjectListState = when (action) {
        is AccProjectListAction.View.NavigationHandler.DownloadProject ->
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectDownload = Visible(
                        ProjectDownloadDialogType.DeepLinkDownload(action.project.uid, action.project.name)
                    )
                )
            )

        is AccProjectListAction.View.NavigationHandler.OpenProject ->
            handleProjectClick(action.projectUid)

        is AccProjectListAction.View.NavigationHandler.OpenProjectUpdateDialog ->
            currentState.getProjectModel(action.project.uid)?.let { projectModel ->
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectUpdatesAvailable = Visible(
                            ProjectUpdatesAvailableDialogType.Build(
                                projectUid = action.project.uid,
                                syncGroups = DownloadSyncStateKey.toSortedSyncGroups(projectModel.dirtySyncStateKeys),
                                null
                            )
                        )
                    )
                )
            } ?: currentState

        is AccProjectListAction.View.NavigationHandler.RefreshProject ->
            syncProject(
                projectUid = action.projectUid,
                isRefresh = true,
                sendNotification = true,
                shouldScrollList = false,
                syncOrigin = ProjectSyncOrigin.FORCE_REFRESH
            )

        is AccProjectListAction.View.NavigationHandler.ShowUpdateRequiredDialog -> {
            // The update-required dialog is sent only for a project present in projectsMap. An
            // unknown uid is ignored.
            currentState.getProjectModel(action.project.uid)?.let { projectModel ->
                addEvent(Navigation.ShowDialog.UpdateRequired(projectModel))
            }

            currentState
        }

        is AccProjectListAction.View.NavigationHandler.ShowError -> {
            // Errors passed in by the navigation handler become a snackbar with the given message.
            addEvent(
                ShowSnackbar(message = action.message)
            )
            currentState
        }
    }

    /**
     * Opening a known project first records Select analytics, then runs the app-support check,
     * then branches on the license selection status. A uid missing from projectsMap returns
     * currentState with nothing queued.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.handleProjectClick(
        projectUid: String
    ): AccProjectListState {
        return currentState.getProjectModel(projectUid)?.let { projectModel ->
            addEffect(DispatchAnalyticsEvent.Project.Select(projectModel))
            when {
                // A project this app version can't handle gets the update-required dialog and goes
                // no further.
                !projectSupportChecker.check(projectModel) -> {
                    addEvent(Navigation.ShowDialog.UpdateRequired(projectModel))
                    currentState
                }

                else -> when (currentState.projectSelectionStatus) {
                    ProjectSelectionStatus.ACTIVE ->
                        when {
                            // With an active license, a project not yet on device goes to the
                            // download flow chosen by navigateToProjectDownload.
                            !preferences.isProjectOnDevice(projectUid) ->
                                navigateToProjectDownload(projectUid, projectModel.name)

                            // Online, a project whose required download tasks haven't all
                            // succeeded shows the unsuccessful-sync dialog instead of opening.
                            // Offline, this check is skipped and the project opens as it is.
                            currentState.isConnectedToNetwork &&
                                !pgFoundationContext.projectContext(ProjectUid(projectUid))
                                    .projectSync.hasSuccessfullyCompletedRequiredDownloadTasks() -> {
                                currentState.copy(
                                    dialogsStates = currentState.dialogsStates.copy(
                                        projectSyncUnsuccessful = Visible(projectUid)
                                    )
                                )
                            }

                            else -> {
                                // The last-opened timestamp is written directly through the global
                                // context during the update, not through an effect. This happens
                                // before the product context switches to BUILD and the navigation
                                // event goes out.
                                pgFoundationContext.globalContext.backgroundSyncUtils
                                    .setProjectLastOpenedTimestamp(ProjectUid(projectUid))
                                addEffect(UpdateProductContext(ProjectListTab.BUILD))
                                addEvent(Navigation.ToProject(projectUid))
                                currentState
                            }
                        }

                    // An expired selection needs a fresh license check when online.
                    // licenseCheckSource stores ProjectDownload for a project not on device and
                    // ProjectEntrance otherwise, so the COMPLETED result knows what to resume.
                    ProjectSelectionStatus.EXPIRED ->
                        if (currentState.isConnectedToNetwork) {
                            addEffect(SyncLicense(projectUid))
                            currentState.copy(
                                licenseCheckSource = when {
                                    !preferences.isProjectOnDevice(projectUid) ->
                                        LicenseCheckSource.ProjectDownload(projectUid, projectModel.name)

                                    else -> LicenseCheckSource.ProjectEntrance(projectUid)
                                }
                            )
                        } else {
                            currentState.copy(
                                dialogsStates = currentState.dialogsStates.copy(
                                    notConnectedToInternet = Visible(
                                        when {
                                            // Offline, the no-internet dialog is tagged DOWNLOAD
                                            // for a project not on device and SYNC otherwise.
                                            !preferences.isProjectOnDevice(projectUid) ->
                                                NoInternetDialogSource.DOWNLOAD

                                            else -> NoInternetDialogSource.SYNC
                                        }
                                    )
                                )
                            )
                        }

                    else -> {
                        // Any other selection status goes to the expiration screen with the
                        // LICENSE origin.
                        addEvent(Navigation.ToExpiration(origin = ExpirationOrigin.LICENSE))
                        currentState
                    }
                }
            }
        } ?: currentState
    }

    /**
     * The single path for starting a project sync. It checks, in order: network, known project,
     * app support, MFA, selection status, then maintenance. Only an active, non-maintenance
     * project reaches the sync effect. Every call, whatever branch it takes, ends by resetting the
     * project's failed-task flag.
     */
    @Suppress("LongMethod", "LongParameterList")
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.syncProject(
        projectUid: String,
        isRefresh: Boolean,
        sendNotification: Boolean,
        shouldScrollList: Boolean,
        downloadOptions: BinaryDownloadOptions? = null,
        syncOrigin: ProjectSyncOrigin
    ): AccProjectListState {
        // The network is checked first, so offline even an unknown uid gets the no-internet
        // dialog. Online, an unknown uid leaves the state as is.
        val newState = when {
            currentState.isConnectedToNetwork -> currentState.getProjectModel(projectUid)?.let { projectModel ->
                when {
                    // Unsupported projects stop here with the update-required dialog, before MFA
                    // or license are considered.
                    !projectSupportChecker.check(projectModel) -> {
                        addEvent(Navigation.ShowDialog.UpdateRequired(projectModel))
                        currentState
                    }

                    // The same MFA gate as a list tap, read from the project model's mfaBlocked
                    // under the PROJECTS_MFA_ENABLED flag.
                    userFlags.isEnabled(
                        IxleBexUserFeatureFlag.PROJECTS_MFA_ENABLED
                    ) && projectModel.mfaBlocked -> {
                        addEffect(
                            DispatchAnalyticsEvent.MfaBlockPageViewed(
                                projectUid = projectUid
                            )
                        )
                        currentState.copy(
                            dialogsStates = currentState.dialogsStates.copy(
                                mfaDialog = VisibleState.Visible(VisibleState.NoArgs)
                            ),
                            mfaState = currentState.mfaState.copy(
                                isMfaDismissed = true
                            )
                        )
                    }

                    else ->
                        when (currentState.projectSelectionStatus) {
                            ProjectSelectionStatus.ACTIVE ->
                                when {
                                    // Maintenance mode is checked only for active projects, after
                                    // the support and MFA checks, and it shows its dialog instead
                                    // of syncing.
                                    currentState.isMaintenanceMode -> {
                                        currentState.copy(
                                            dialogsStates = currentState.dialogsStates.copy(
                                                maintenanceMode = VisibleState.Visible(VisibleState.NoArgs)
                                            )
                                        )
                                    }

                                    else -> {
                                        // Download flows pass shouldScrollList true, which scrolls
                                        // the list to the top. Refresh, retry and update paths
                                        // pass false.
                                        if (shouldScrollList) {
                                            addEvent(ScrollListToTop)
                                        }

                                        // The DownUpdate analytics event is queued before the sync
                                        // effect itself.
                                        addEffect(
                                            DispatchAnalyticsEvent.Sync.DownUpdate(
                                                project = projectModel,
                                                syncOrigin = syncOrigin
                                            )
                                        )

                                        addEffect(
                                            when {
                                                // Explicit binary options pick the options variant.
                                                // Otherwise SyncProject runs with
                                                // SyncDownloadOptions.Project.
                                                downloadOptions != null ->
                                                    SyncProjectWithDownloadOptions(
                                                        projectUid = projectUid,
                                                        isRefresh = isRefresh,
                                                        sendNotification = sendNotification,
                                                        binaryDownloadOptions = downloadOptions,
                                                        syncOrigin = syncOrigin,
                                                    )

                                                else -> SyncProject(
                                                    projectUid = projectUid,
                                                    isRefresh = isRefresh,
                                                    sendNotification = sendNotification,
                                                    downloadOptions = SyncDownloadOptions.Project,
                                                    syncOrigin = syncOrigin,
                                                )
                                            }
                                        )

                                        currentState
                                    }
                                }

                            // An expired selection first queues SyncLicense. The source is
                            // ProjectSync for a project on device and ProjectDownload otherwise.
                            // On completion, either a sync resumes with OPEN_PROJECT_SYNC or the
                            // download flow opens.
                            ProjectSelectionStatus.EXPIRED -> {
                                addEffect(SyncLicense(projectUid))
                                currentState.copy(
                                    licenseCheckSource = when {
                                        preferences.isProjectOnDevice(projectUid) ->
                                            LicenseCheckSource.ProjectSync(projectUid)

                                        else -> LicenseCheckSource.ProjectDownload(projectUid, projectModel.name)
                                    }
                                )
                            }

                            else -> {
                                addEvent(Navigation.ToExpiration(origin = ExpirationOrigin.LICENSE))
                                currentState
                            }
                        }
                }
            } ?: currentState

            else -> currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    notConnectedToInternet = Visible(
                        when (syncOrigin) {
                            // Offline, the dialog is tagged by origin: OPEN_PROJECT_SYNC means
                            // DOWNLOAD, and FORCE_REFRESH and DEEP_LINK mean REFRESH. For example,
                            // a menu refresh offline uses FORCE_REFRESH and shows REFRESH.
                            ProjectSyncOrigin.OPEN_PROJECT_SYNC -> NoInternetDialogSource.DOWNLOAD
                            // These origins all map to SYNC. Because this when is an expression
                            // listing every constant, a new ProjectSyncOrigin value won't compile
                            // until it is mapped here.
                            ProjectSyncOrigin.BACKGROUND_SYNC,
                            ProjectSyncOrigin.SYNC_BUTTON,
                            ProjectSyncOrigin.PROJECT_UPDATE_POPUP,
                            ProjectSyncOrigin.RETRY_FAILED_SYNC,
                            ProjectSyncOrigin.FORMS_POLLING,
                            ProjectSyncOrigin.GLOBAL_SYNC -> NoInternetDialogSource.SYNC

                            ProjectSyncOrigin.FORCE_REFRESH,
                            ProjectSyncOrigin.DEEP_LINK ->
                                NoInternetDialogSource.REFRESH
                        }
                    )
                )
            )
        }
        // The reset runs for every call, including the offline and unknown-uid outcomes, so the
        // next ProjectSyncTasksFailed for this uid can show its dialog again. The key is the plain
        // uid string, while the failed-task handler writes with uidString.
        return newState.copy(
            failedTaskDialogShown = newState.failedTaskDialogShown.also {
                it[projectUid] = false
            }
        )
    }

    /**
     * There are two download entry points, selected by the
     * SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS flag. When it is on, the options dialog opens
     * through an event and the state is unchanged. When it is off, the projectDownload dialog is
     * set in state with the Build type and the project's name.
     */
    private fun Next.Builder<AccProjectListState, AccProjectListEffect, AccProjectListEvent>.navigateToProjectDownload(
        projectUid: String,
        projectName: String
    ): AccProjectListState {
        return if (userFlags.isEnabled(
                IxleBexUserFeatureFlag.SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS
            )
        ) {
            addEvent(Navigation.ShowDialog.DownloadOptions(projectUid, false))
            currentState
        } else {
            currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    projectDownload = Visible(ProjectDownloadDialogType.Build(projectUid, projectName))
                )
            )
        }
    }

    /**
     * Looks up the model from the map built by the last ProjectsUpdated. It returns null for an
     * unknown uid, which most callers treat as a reason to skip their work.
     */
    private fun AccProjectListState.getProjectModel(projectUid: String) =
        projectsMap[projectUid]?.project
}
