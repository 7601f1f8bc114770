/*
 * Reduces every action on the project list screen into a new immutable State, and queues Effects
 * for background work and Events for one-shot UI output. next dispatches on the sealed Action type
 * to one handler per action group. Each handler builds its result with copy, and dialog and menu
 * visibility lives in dialogsStates and projectMenu as VisibleState values. Requests to open or
 * sync a project all pass through handleProjectClick or syncProject, which run their gating checks
 * in a fixed order. Later processor actions then reflect what that work reports.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.project.list.compose.domain.ProjectSupportChecker
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveStatus
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.Effect
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.Event
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.State
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.NoInternetDialogSource
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectDownloadDialogType
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectRemoveDialogArgs
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectUpdatesAvailableDialogType
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

/**
 * Reducer for the IxleBex project list. It turns each action into a new State and may queue
 * effects for side work and events for one-off UI output such as navigation. It reads preferences,
 * the account and the project sync state synchronously while reducing.
 */
class IxlebexProjectListUpdater(
    private val pgFoundationContext: PGFoundationContext,
    private val preferences: Preferences,
    private val projectSupportChecker: ProjectSupportChecker,
    private val userAccountRepository: UserAccountRepository,
    private val projectRepository: ProjectRepository,
    private val appMode: AppMode
) : NextUpdater<State, Action, Effect, Event> {

    /**
     * Runs inside Next.Builder, so addEffect and addEvent collect output next to the returned
     * state, which becomes the new currentState. The when is exhaustive over Action, so any new
     * subtype has to be handled here before the code compiles.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        return when (action) {
            is Action.Processor -> handleProcessorActions(action)
            is Action.View.AppBar -> handleAppBarActions(action)
            is Action.View.Project.ListItem -> handleProjectListItemActions(action)
            is Action.View.Project.Menu -> handleProjectMenuActions(action)
            is Action.View.Dialog -> handleDialogActions(action)
            is Action.View.NavigationHandler -> handleNavigationHandlerActions(action)
            // Tapping the banner only navigates to the expiration screen with the banner origin.
            // The state is left as it is.
            Action.View.OnLicenseBannerClicked -> {
                addEvent(Event.Navigation.ToExpiration(ExpirationOrigin.EXPIRING_BANNER))
                currentState
            }
            is Action.View.OnBackPressed -> {
                // Back is handled in priority order: an open menu closes first, then a visible
                // search bar is closed and its query cleared, and only then does navigation go
                // back. For example, with the menu open and search visible, the first press hides
                // the menu, the second clears the search and the third emits Back. Menu openness
                // comes from the action, not from state.projectMenu.
                if (action.isMenuOpen) {
                    currentState.copy(projectMenu = VisibleState.Hidden)
                } else if (currentState.searchBarVisible) {
                    currentState.copy(
                        searchQuery = "",
                        searchBarVisible = false
                    )
                } else {
                    addEvent(Event.Navigation.Back)
                    currentState
                }
            }
            // The network state is rechecked on every resume. The user refresh is limited to
            // IXLEBEX app mode.
            Action.View.OnResume -> {
                // The network check is queued before the optional user refresh, so the network
                // effect is always the first one added on resume.
                addEffect(Effect.CheckNetworkState)
                if (appMode == AppMode.IXLEBEX) {
                    addEffect(Effect.RefreshUser)
                }
                currentState
            }
            // Pause and None change nothing. They are listed so that the when stays exhaustive.
            Action.View.OnPause -> currentState
            Action.None -> currentState
        }
    }

    /**
     * Takes in reports from processors: storage status, connectivity, maintenance mode, the
     * project list, fetch progress, leave progress and license state. Most of them are plain field
     * copies.
     */
    private fun Next.Builder<State, Effect, Event>.handleProcessorActions(
        action: Action.Processor
    ): State {
        return when (action) {
            is Action.Processor.DeviceStorageStatusFetched -> {
                currentState.copy(deviceStorageStatus = action.status)
            }

            is Action.Processor.InternetConnectionChanged -> {
                currentState.copy(isConnectedToNetwork = action.isConnected)
            }

            is Action.Processor.MaintenanceModeStateChanged -> {
                currentState.copy(isMaintenanceMode = action.isMaintenanceMode)
            }

            is Action.Processor.ProjectsUpdated -> {
                // ProjectsLoaded is emitted on every update, even for an empty list. It carries
                // the bare project objects in list order.
                addEvent(Event.ProjectsLoaded(action.projects.map { it.project }))
                // isInitialized latches to true once a non-empty list arrives and is never reset
                // here. isLoading stays true only while the list is uninitialized and empty. For
                // example, a first update with 0 projects gives initialized=false and
                // loading=true. A later update with 3 gives true and false, and a third update
                // with 0 keeps initialized true with loading false. projectsMap is rebuilt by uid,
                // and with duplicate uids the last entry wins.
                currentState.copy(
                    isInitialized = currentState.isInitialized || action.projects.isNotEmpty(),
                    isLoading = !currentState.isInitialized && action.projects.isEmpty(),
                    projectsMap = action.projects.associateBy { it.project.uid }
                )
            }

            is Action.Processor.ProjectsFetchStatusChanged -> {
                // InProgress shows the spinner only before the first successful load, so a refresh
                // never blanks an existing list. Success marks the list initialized even when it
                // is empty, which ends the empty-list loading state left by ProjectsUpdated.
                // Failure stops loading without marking anything initialized.
                when (action.status) {
                    ProjectsFetchStatus.InProgress -> {
                        if (!currentState.isInitialized) {
                            currentState.copy(isLoading = true)
                        } else {
                            currentState
                        }
                    }

                    is ProjectsFetchStatus.Success -> {
                        currentState.copy(
                            isInitialized = true,
                            isLoading = false
                        )
                    }

                    ProjectsFetchStatus.Failure -> {
                        currentState.copy(isLoading = false)
                    }
                }
            }

            is Action.Processor.ProjectLeaveStatusChanged -> {
                // Drives the leave progress dialog: it is shown while the leave runs and hidden on
                // success or failure. Success queues a project refresh and then a user refresh,
                // and failure emits ProjectLeaveFailed so the UI can report the failure.
                when (action.status) {
                    ProjectLeaveStatus.IN_PROGRESS -> {
                        currentState.copy(
                            dialogsStates = currentState.dialogsStates.copy(
                                projectLeaveProgress = VisibleState.Visible(VisibleState.NoArgs)
                            )
                        )
                    }

                    ProjectLeaveStatus.SUCCESS -> {
                        addEffect(Effect.RefreshProjects)
                        addEffect(Effect.RefreshUser)
                        currentState.copy(
                            dialogsStates = currentState.dialogsStates.copy(
                                projectLeaveProgress = VisibleState.Hidden
                            )
                        )
                    }

                    ProjectLeaveStatus.FAILURE -> {
                        addEvent(Event.ProjectLeaveFailed)
                        currentState.copy(
                            dialogsStates = currentState.dialogsStates.copy(
                                projectLeaveProgress = VisibleState.Hidden
                            )
                        )
                    }
                }
            }

            is Action.Processor.UserLicenseAccountState -> {
                currentState.copy(
                    userAccountState = action.accountState
                )
            }
        }
    }

    /**
     * Search actions only change the query text and the bar's visibility. Nothing here filters
     * projectsMap.
     */
    private fun Next.Builder<State, Effect, Event>.handleAppBarActions(
        action: Action.View.AppBar,
    ): State {
        return when (action) {
            is Action.View.AppBar.OnSearch -> {
                currentState.copy(searchQuery = action.query)
            }

            is Action.View.AppBar.OnSearchBarActionClicked -> {
                // The SEARCH action opens the bar and keeps the current query. Any other
                // SearchBarAction closes the bar and empties the query. For example, with query
                // "abc", SEARCH keeps "abc" and a close action resets it to "".
                currentState.copy(
                    searchQuery = if (action.action == SearchBarAction.SEARCH) {
                        currentState.searchQuery
                    } else {
                        ""
                    },
                    searchBarVisible = action.action == SearchBarAction.SEARCH
                )
            }
        }
    }

    /**
     * Tap and menu handling chosen by the list item subtype. Guest items ignore both actions.
     */
    private fun Next.Builder<State, Effect, Event>.handleProjectListItemActions(
        action: Action.View.Project.ListItem
    ): State {
        return when (action) {
            is Action.View.Project.ListItem.OnClicked -> {
                when (action.project) {
                    is IxlebexProjectListItem.InCloud -> {
                        handleProjectClick(
                            projectUid = action.project.projectUid
                        )
                    }

                    is IxlebexProjectListItem.OnDevice -> {
                        // An on-device project with pending updates asks first only when online.
                        // Offline, or with nothing to update, the tap goes straight to
                        // handleProjectClick, which still applies its own gates.
                        if (
                            action.project.needsUpdate &&
                            currentState.isConnectedToNetwork
                        ) {
                            currentState.copy(
                                dialogsStates = currentState.dialogsStates.copy(
                                    projectUpdatesAvailable = VisibleState.Visible(
                                        ProjectUpdatesAvailableDialogType.Ixlebex(
                                            projectUid = action.project.projectUid
                                        )
                                    )
                                )
                            )
                        } else {
                            handleProjectClick(
                                projectUid = action.project.projectUid
                            )
                        }
                    }

                    is IxlebexProjectListItem.InProgress -> {
                        // While the item's loader is showing, a tap opens the downloading dialog
                        // instead of trying to open the project.
                        if (action.project.isLoaderVisible) {
                            currentState.copy(
                                dialogsStates = currentState.dialogsStates.copy(
                                    projectDownloading = VisibleState.Visible(VisibleState.NoArgs)
                                )
                            )
                        } else {
                            handleProjectClick(
                                projectUid = action.project.projectUid
                            )
                        }
                    }

                    is IxlebexProjectListItem.Guest -> {
                        // Do nothing for guest projects.
                        currentState
                    }
                }
            }

            is Action.View.Project.ListItem.OnMenuClicked -> {
                // The menu buttons depend on where the project is: cloud items get DOWNLOAD and
                // LEAVE, and on-device or in-progress items get REFRESH, DELETE and LEAVE. Guest
                // items open no menu.
                when (action.project) {
                    is IxlebexProjectListItem.InCloud -> {
                        currentState.copy(
                            projectMenu = VisibleState.Visible(
                                ProjectMenu.Args(
                                    project = action.project,
                                    buttons = setOf(
                                        ProjectMenu.Button.DOWNLOAD,
                                        ProjectMenu.Button.LEAVE
                                    )
                                )
                            )
                        )
                    }

                    is IxlebexProjectListItem.OnDevice,
                    is IxlebexProjectListItem.InProgress -> {
                        currentState.copy(
                            projectMenu = VisibleState.Visible(
                                ProjectMenu.Args(
                                    project = action.project,
                                    buttons = setOf(
                                        ProjectMenu.Button.REFRESH,
                                        ProjectMenu.Button.DELETE,
                                        ProjectMenu.Button.LEAVE
                                    )
                                )
                            )
                        )
                    }

                    is IxlebexProjectListItem.Guest -> {
                        // Do nothing for guest projects.
                        currentState
                    }
                }
            }
        }
    }

    /**
     * Every branch hides projectMenu, so choosing any item or dismissing closes the menu in the
     * same state update.
     */
    private fun Next.Builder<State, Effect, Event>.handleProjectMenuActions(
        action: Action.View.Project.Menu
    ): State {
        return when (action) {
            is Action.View.Project.Menu.OnDownloadClicked -> {
                // Opens the download dialog with the item's name and size. This is the only shown
                // path that passes a size, since handleProjectClick falls back to an empty one.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectDownload = VisibleState.Visible(
                            ProjectDownloadDialogType.Ixlebex(
                                projectUid = action.project.projectUid,
                                projectName = action.project.projectName,
                                projectSize = action.project.projectSize
                            )
                        )
                    ),
                    projectMenu = VisibleState.Hidden
                )
            }

            is Action.View.Project.Menu.OnRefreshClicked -> {
                // syncProject runs first, and the menu is then hidden on whatever it returned.
                // That includes states where it opened the no-internet or maintenance dialog
                // instead of syncing.
                syncProject(
                    projectUid = action.project.projectUid,
                    isRefresh = true,
                    sendNotification = true,
                    shouldScrollList = false,
                    syncOrigin = ProjectSyncOrigin.FORCE_REFRESH
                ).copy(projectMenu = VisibleState.Hidden)
            }

            is Action.View.Project.Menu.OnRemoveClicked -> {
                // Reads the pending upload count from the repository synchronously during the
                // reduce step. A count of 2 sets hasPendingUploads to true, and 0 sets it to
                // false.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectRemove = VisibleState.Visible(
                            ProjectRemoveDialogArgs(
                                project = action.project,
                                hasPendingUploads = projectRepository.getPGProjectPendingUploadsCount(
                                    ProjectUid(action.project.projectUid)
                                ) > 0
                            )
                        )
                    ),
                    projectMenu = VisibleState.Hidden
                )
            }

            is Action.View.Project.Menu.OnLeaveClicked -> {
                // The leave dialog carries only the uid. On confirm, the project is looked up
                // again in projectsMap.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectLeave = VisibleState.Visible(action.project.projectUid)
                    ),
                    projectMenu = VisibleState.Hidden
                )
            }

            is Action.View.Project.Menu.OnDismissed -> {
                currentState.copy(projectMenu = VisibleState.Hidden)
            }
        }
    }

    /**
     * Every dialog result hides its own dialog. Some results also start a sync or an open, and the
     * hiding is applied on top of the state those return.
     */
    private fun Next.Builder<State, Effect, Event>.handleDialogActions(
        action: Action.View.Dialog
    ): State {
        return when (action) {
            is Action.View.Dialog.ProjectDownload -> {
                // The inner when picks the result, and let then hides projectDownload on that
                // state. So the download dialog closes even when syncProject blocks and opens a
                // different dialog, such as no-internet.
                when (action) {
                    is Action.View.Dialog.ProjectDownload.OnDownloadClicked -> {
                        syncProject(
                            projectUid = action.projectUid,
                            isRefresh = false,
                            sendNotification = false,
                            shouldScrollList = true,
                            syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                        )
                    }

                    is Action.View.Dialog.ProjectDownload.OnOptionsClicked -> {
                        // Options moves to a separate dialog through a navigation event. The
                        // download dialog is still hidden by the let below.
                        addEvent(
                            Event.Navigation.ShowDialog.DownloadOptions(
                                projectUid = action.projectUid
                            )
                        )
                        currentState
                    }

                    is Action.View.Dialog.ProjectDownload.OnDismissed -> currentState
                }.let { state ->
                    state.copy(
                        dialogsStates = state.dialogsStates.copy(
                            projectDownload = VisibleState.Hidden
                        )
                    )
                }
            }

            is Action.View.Dialog.ProjectDownloading -> {
                // Any action from the downloading dialog just hides it.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectDownloading = VisibleState.Hidden
                    ))
            }

            is Action.View.Dialog.ProjectSyncUnsuccessful -> {
                when (action) {
                    is Action.View.Dialog.ProjectSyncUnsuccessful.OnConfirmed -> {
                        // Retries the sync that failed, without a notification or a list scroll.
                        // The unsuccessful dialog is hidden afterwards whatever syncProject
                        // returned.
                        syncProject(
                            projectUid = action.projectUid,
                            isRefresh = false,
                            sendNotification = false,
                            shouldScrollList = false,
                            syncOrigin = ProjectSyncOrigin.RETRY_FAILED_SYNC
                        )
                    }

                    is Action.View.Dialog.ProjectSyncUnsuccessful.OnDismissed -> {
                        currentState
                    }
                }.let { state ->
                    state.copy(
                        dialogsStates = state.dialogsStates.copy(
                            projectSyncUnsuccessful = VisibleState.Hidden
                        )
                    )
                }
            }

            is Action.View.Dialog.ProjectUpdatesAvailable -> {
                when (action) {
                    is Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateClicked -> {
                        // Update syncs with a notification. Skip opens the current copy through
                        // handleProjectClick, and if that opens another dialog, such as
                        // sync-unsuccessful, the update dialog is still hidden afterwards.
                        syncProject(
                            projectUid = action.projectUid,
                            isRefresh = false,
                            sendNotification = true,
                            shouldScrollList = false,
                            syncOrigin = ProjectSyncOrigin.PROJECT_UPDATE_POPUP
                        )
                    }

                    is Action.View.Dialog.ProjectUpdatesAvailable.OnUpdateSkipped -> {
                        handleProjectClick(action.projectUid)
                    }

                    is Action.View.Dialog.ProjectUpdatesAvailable.OnDismissed -> {
                        currentState
                    }
                }.let { state ->
                    state.copy(
                        dialogsStates = state.dialogsStates.copy(
                            projectUpdatesAvailable = VisibleState.Hidden
                        )
                    )
                }
            }

            is Action.View.Dialog.ProjectRemove -> {
                // Confirm queues RemoveProject only if the uid is still in projectsMap. If the
                // project has gone from the latest list, confirming just closes the dialog. The
                // branches return currentState, so copying from currentState.dialogsStates keeps
                // their changes.
                when (action) {
                    is Action.View.Dialog.ProjectRemove.OnConfirmed -> {
                        currentState.projectsMap[action.projectUid]?.project?.let { project ->
                            addEffect(Effect.RemoveProject(project = project))
                        }
                        currentState
                    }

                    is Action.View.Dialog.ProjectRemove.OnDismissed -> {
                        currentState
                    }
                }.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectRemove = VisibleState.Hidden
                    )
                )
            }

            is Action.View.Dialog.ProjectLeave -> {
                when (action) {
                    is Action.View.Dialog.ProjectLeave.OnConfirmed -> {
                        // Works like remove: LeaveProject is queued only for a project still in
                        // projectsMap. After that, the progress dialog follows
                        // ProjectLeaveStatusChanged.
                        currentState.projectsMap[action.projectUid]?.project?.let { project ->
                            addEffect(Effect.LeaveProject(project = project))
                        }
                        currentState
                    }

                    is Action.View.Dialog.ProjectLeave.OnDismissed -> {
                        currentState
                    }
                }.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectLeave = VisibleState.Hidden
                    )
                )
            }

            is Action.View.Dialog.NotConnectedToInternet -> {
                // The no-internet dialog is informational, and any action on it only hides it.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        notConnectedToInternet = VisibleState.Hidden
                    )
                )
            }

            is Action.View.Dialog.MaintenanceMode -> {
                // Any action from the maintenance dialog just hides it.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        maintenanceMode = VisibleState.Hidden
                    )
                )
            }

            is Action.View.Dialog.ProjectDownloadOptions.OnConfirmed -> {
                // A non-null downloadOptions makes syncProject queue
                // SyncProjectWithDownloadOptions instead of SyncProject. No dialog visibility is
                // changed in this branch.
                syncProject(
                    projectUid = action.projectUid,
                    isRefresh = false,
                    sendNotification = false,
                    shouldScrollList = true,
                    downloadOptions = action.downloadOptions,
                    syncOrigin = ProjectSyncOrigin.OPEN_PROJECT_SYNC
                )
            }
        }
    }

    /**
     * Handles navigation requests that come from outside a list tap. They reuse the same dialogs
     * and the same open and sync helpers as taps do.
     */
    private fun Next.Builder<State, Effect, Event>.handleNavigationHandlerActions(
        action: Action.View.NavigationHandler
    ): State {
        return when (action) {
            is Action.View.NavigationHandler.DownloadProject -> {
                // The deep-link download dialog uses DeepLinkDownload with just a uid and name. It
                // opens even if the project is missing from projectsMap.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectDownload = VisibleState.Visible(
                            ProjectDownloadDialogType.DeepLinkDownload(
                                projectUid = action.project.uid,
                                projectName = action.project.name
                            )
                        )
                    )
                )
            }
            is Action.View.NavigationHandler.OpenProject -> {
                // Opening a project from here passes the same support, license, on-device and
                // sync-completion gates as tapping it.
                handleProjectClick(action.projectUid)
            }
            is Action.View.NavigationHandler.OpenProjectUpdateDialog -> {
                // Unlike tapping an on-device item, this shows the update dialog without checking
                // connectivity or whether the project needs an update.
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectUpdatesAvailable = VisibleState.Visible(
                            ProjectUpdatesAvailableDialogType.Ixlebex(
                                projectUid = action.project.uid
                            )
                        )
                    )
                )
            }
            is Action.View.NavigationHandler.RefreshProject -> {
                // Same sync arguments as the menu refresh, but projectMenu is left unchanged.
                syncProject(
                    projectUid = action.projectUid,
                    isRefresh = true,
                    sendNotification = true,
                    shouldScrollList = false,
                    syncOrigin = ProjectSyncOrigin.FORCE_REFRESH
                )
            }
        }
    }

    /**
     * Gates, in order: unknown uid does nothing, an unsupported project asks for an app update, an
     * expired account goes to expiration, and a project not on the device offers a download. Being
     * online with required downloads unfinished reports a failed sync. Otherwise the project
     * opens. A null projectSize is shown as an empty string.
     */
    private fun Next.Builder<State, Effect, Event>.handleProjectClick(
        projectUid: String,
        projectSize: String? = null
    ): State {
        // If the uid is not in the latest project list, nothing happens and no event is sent.
        val project = currentState.projectsMap[projectUid]?.project ?: return currentState
        if (!projectSupportChecker.check(project = project)) {
            addEvent(
                Event.Navigation.ShowDialog.UpdateRequired(project = project)
            )
            return currentState
        }
        // Checked after the support check, so an unsupported project shows the update-required
        // dialog even when the account has expired.
        if (userAccountRepository.isExpiredIxleBexAccount) {
            addEvent(Event.Navigation.ToExpiration(ExpirationOrigin.LICENSE))
            return currentState
        }
        return when {
            // Whether the project is on the device comes from preferences, not from the list item
            // type. So an item shown as on-device can still lead to the download dialog.
            !preferences.isProjectOnDevice(projectUid) -> {
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectDownload = VisibleState.Visible(
                            ProjectDownloadDialogType.Ixlebex(
                                projectUid = projectUid,
                                projectName = project.name,
                                projectSize = projectSize.orEmpty()
                            )
                        )
                    )
                )
            }

            // Short-circuit order matters: offline, the project context is never queried and the
            // project opens even if its required downloads are unfinished. Online with unfinished
            // downloads, the sync-unsuccessful dialog appears instead.
            currentState.isConnectedToNetwork
                && !pgFoundationContext.projectContext(
                    projectUid = ProjectUid(projectUid)
                ).projectSync.hasSuccessfullyCompletedRequiredDownloadTasks()
                -> {
                currentState.copy(
                    dialogsStates = currentState.dialogsStates.copy(
                        projectSyncUnsuccessful = VisibleState.Visible(projectUid)
                    )
                )
            }

            else -> {
                // Opening records the last-opened timestamp synchronously during the reduce step.
                // It then queues the product context effect before the navigation event.
                pgFoundationContext.globalContext.backgroundSyncUtils.setProjectLastOpenedTimestamp(
                    ProjectUid(projectUid)
                )
                addEffect(Effect.SetIxlebexProductContext)
                addEvent(Event.Navigation.ToProject(projectUid))
                currentState
            }
        }
    }

    /**
     * Gates, in order: offline shows no-internet, an unknown uid does nothing, an unsupported
     * project asks for an update, an expired account goes to expiration, and maintenance shows its
     * dialog. Only then is a scroll added if requested and exactly one sync effect queued. Because
     * connectivity is checked first, offline shows no-internet even for an unknown uid.
     */
    private fun Next.Builder<State, Effect, Event>.syncProject(
        projectUid: String,
        isRefresh: Boolean,
        sendNotification: Boolean,
        shouldScrollList: Boolean,
        downloadOptions: BinaryDownloadOptions? = null,
        syncOrigin: ProjectSyncOrigin
    ): State {
        if (!currentState.isConnectedToNetwork) {
            return currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    notConnectedToInternet = VisibleState.Visible(
                        when (syncOrigin) {
                            // Maps the sync origin to the dialog wording. OPEN_PROJECT_SYNC maps
                            // to DOWNLOAD, FORCE_REFRESH and DEEP_LINK map to REFRESH, and every
                            // other origin maps to SYNC. The when is exhaustive, so a new
                            // ProjectSyncOrigin must be mapped here.
                            ProjectSyncOrigin.OPEN_PROJECT_SYNC -> NoInternetDialogSource.DOWNLOAD
                            ProjectSyncOrigin.SYNC_BUTTON -> NoInternetDialogSource.SYNC
                            ProjectSyncOrigin.PROJECT_UPDATE_POPUP -> NoInternetDialogSource.SYNC
                            ProjectSyncOrigin.RETRY_FAILED_SYNC -> NoInternetDialogSource.SYNC
                            ProjectSyncOrigin.FORCE_REFRESH -> NoInternetDialogSource.REFRESH
                            ProjectSyncOrigin.GLOBAL_SYNC -> NoInternetDialogSource.SYNC
                            ProjectSyncOrigin.FORMS_POLLING -> NoInternetDialogSource.SYNC
                            ProjectSyncOrigin.DEEP_LINK -> NoInternetDialogSource.REFRESH
                            ProjectSyncOrigin.BACKGROUND_SYNC -> NoInternetDialogSource.SYNC
                        }
                    )
                )
            )
        }
        val project = currentState.projectsMap[projectUid]?.project ?: return currentState
        if (!projectSupportChecker.check(project = project)) {
            addEvent(
                Event.Navigation.ShowDialog.UpdateRequired(project = project)
            )
            return currentState
        }
        if (userAccountRepository.isExpiredIxleBexAccount) {
            addEvent(Event.Navigation.ToExpiration(ExpirationOrigin.LICENSE))
            return currentState
        }
        // Maintenance is checked after the license, so an expired account goes to the expiration
        // screen instead of the maintenance dialog.
        if (currentState.isMaintenanceMode) {
            return currentState.copy(
                dialogsStates = currentState.dialogsStates.copy(
                    maintenanceMode = VisibleState.Visible(VisibleState.NoArgs)
                )
            )
        }
        // The scroll event is added only once every gate has passed. A blocked download therefore
        // leaves the list where it was.
        if (shouldScrollList) {
            addEvent(Event.ScrollListToTop)
        }

        // With options, SyncProjectWithDownloadOptions carries them as binaryDownloadOptions.
        // Without them, SyncProject uses SyncDownloadOptions.Project. Both carry the same uid,
        // refresh, notification and origin values.
        val effect = downloadOptions?.let {
            Effect.SyncProjectWithDownloadOptions(
                projectUid = projectUid,
                isRefresh = isRefresh,
                sendNotification = sendNotification,
                binaryDownloadOptions = it,
                syncOrigin = syncOrigin
            )
        } ?: Effect.SyncProject(
            projectUid = projectUid,
            isRefresh = isRefresh,
            sendNotification = sendNotification,
            downloadOptions = SyncDownloadOptions.Project,
            syncOrigin = syncOrigin
        )

        addEffect(effect)
        // Sync progress is not written into state here. The queued effect is the only record of
        // the request.
        return currentState
    }

    /**
     * Holds the injected dependencies and passes them to a new updater. Each create call returns a
     * separate instance that shares these dependencies.
     */
    class Factory @Inject constructor(
        private val pgFoundationContext: PGFoundationContext,
        private val preferences: Preferences,
        private val projectSupportChecker: ProjectSupportChecker,
        private val userAccountRepository: UserAccountRepository,
        private val projectRepository: ProjectRepository,
        private val appMode: AppMode
    ) {

        fun create() = IxlebexProjectListUpdater(
            pgFoundationContext = pgFoundationContext,
            preferences = preferences,
            projectSupportChecker = projectSupportChecker,
            userAccountRepository = userAccountRepository,
            projectRepository = projectRepository,
            appMode = appMode
        )
    }
}
