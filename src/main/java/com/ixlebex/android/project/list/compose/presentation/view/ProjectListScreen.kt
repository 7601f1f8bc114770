/*
 * Builds the project list screen around two Mobius loops, one for ACC projects and one for IxleBex
 * projects, and draws both lists from their render data. ProjectListScreen gets both loops as view
 * models from the current ViewModelStoreOwner and turns their RxJava render streams into Compose
 * state. It hands that state and the loops to projectListScreenContent, which sends item clicks,
 * dialogs and refresh to the matching loop. UI input enters each loop through onViewAction, and
 * one-off events come back on each loop's eventRelay to a ProjectListEventHandler. Lifecycle
 * resume and pause, back presses and sheet dismissal go to both loops, and one shared modal bottom
 * sheet shows the project menu, preferring the ACC loop's menu when both are visible.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.acc.AccDialogs
import com.ixlebex.android.project.list.compose.presentation.view.ixlebex.IxlebexDialogs
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.DownloadOptionsEvents
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType

/**
 * Returns the content as a lambda that takes padding, so the caller supplies the insets. The
 * states are read through .value inside the lambda, so each recomposition sees the latest render
 * data. Pull-to-refresh, the refreshing flag, sync details and page changes all go only to the ACC
 * loop. A switch to IxleBex is sent to both loops, IxleBex first, so both agree on which list is
 * active.
 */
@Suppress("LongMethod")
@Composable
internal fun projectListScreenContent(
    accMobius: AccProjectListMobius,
    ixlebexMobius: IxlebexProjectListMobius,
    accListState: LazyListState,
    ixlebexListState: LazyListState,
    accState: State<AccProjectListMobius.RenderData>,
    ixlebexState: State<IxlebexProjectListMobius.RenderData>
): @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
    ProjectListContent(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        accState = accState.value,
        // Each item kind calls only the callbacks of its own sync state (see acc/Project.kt), so
        // the casts to the actions' narrower item types hold.
        accItemCallbacks = AccItemCallbacks(
           onProjectClicked = { project -> accMobius.onViewAction(AccProjectListMobius.Action.View.Project.ListItem.OnClicked(project)) },
           onMenuClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnMenuClicked(project as AccProjectListItem.OnDevice)) },
           onCancelSyncClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnCancelSyncClicked(project as AccProjectListItem.OnDevice.InProgress)) },
           onViewProgressClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnViewProgressClicked(project as AccProjectListItem.OnDevice.InProgress)) },
           onSyncClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnSyncClicked(project as AccProjectListItem.OnDevice.UpdatesAvailable)) },
           onViewSyncErrorsClicked = { project -> accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.Project.ListItem.OnViewSyncErrorsClicked(project as AccProjectListItem.OnDevice.SyncErrors)) }
        ),
        ixlebexState = ixlebexState.value,
        ixlebexItemCallbacks = IxlebexItemCallbacks(
            onProjectClicked = { project -> ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.Project.ListItem.OnClicked(project)) },
            onMenuClicked = { project -> ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.Project.ListItem.OnMenuClicked(project)) }
        ),
        onPullRefresh = { accMobius.onViewAction(com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.View.OnPullToRefresh) },
        isPullRefreshing = accState.value.isPullRefreshing,
        onMfaAction = { action -> MfaToastActionHandler(accMobius)(action) },
        onLicenseBannerClicked = { mode -> LicenseBannerClickHandler(ixlebexMobius, accMobius)(mode) },
        onPageDisplayed = { tab -> PageDisplayedHandler(accMobius)(tab) },
        accListState = accListState,
        ixlebexListState = ixlebexListState
    )

    if (accState.value.dialogsStates.hasVisibleDialog()) {
        // ACC dialogs take priority, so a visible ACC dialog hides any IxleBex one. Each action
        // from AccDialogs is cast to the ACC View action type before it enters the loop.
        AccDialogs(
            dialogsStates = accState.value.dialogsStates,
            onDialogAction = { action -> accMobius.onViewAction(action as AccProjectListMobius.Action.View) },
        )
    } else if (ixlebexState.value.dialogsStates.hasVisibleDialog()) {
        // Shown only when no ACC dialog is visible. A IxleBex dialog that opens meanwhile stays
        // in its state and appears once the ACC dialog closes.
        IxlebexDialogs(
            dialogsStates = ixlebexState.value.dialogsStates,
            onDialogAction = { action -> ixlebexMobius.onViewAction(action as IxlebexProjectListMobius.Action.View) },
        )
    }
}

/**
 * ExperimentalComposeUiApi is needed for testTagsAsResourceId, and ExperimentalMaterialApi for
 * ModalBottomSheetLayout and its sheet state.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun ProjectListScreen(
    navController: NavController,
    childFragmentManager: FragmentManager,
    accMobiusFactory: AccProjectListMobius.Factory,
    ixlebexMobiusFactory: IxlebexProjectListMobius.Factory,
    projectListEventHandlerFactory: ProjectListEventHandler.FactoryFactory,
    downloadOptionsEvent: Observable<DownloadOptionsEvents.DownloadOptionEvent>
) {
    // This context is cast to Activity further down, so the screen must run with an Activity as
    // its composition context. After that cast, Kotlin treats context as an Activity, which is why
    // the lifecycle observer can read context.intent.
    val context = LocalContext.current
    // The lifecycle of this owner is observed below, and its resume and pause events are forwarded
    // to both loops.
    val lifecycle = LocalLifecycleOwner.current

    // Compose cancels this scope when the screen leaves composition. It is handed to the event
    // handler together with the snackbar host.
    val scope = rememberCoroutineScope()
    // Remembered so that the Scaffold and the event handler share one host across recompositions.
    val hostState = remember { SnackbarHostState() }

    // The !! throws if the composition provides no owner. Both loops are stored in this owner, so
    // they outlive recomposition.
    val viewModelOwner = LocalViewModelStoreOwner.current!!
    // The owner's default creation extras are passed to the factories when the owner offers them.
    // Otherwise the factories get CreationExtras.Empty.
    val extras = if (viewModelOwner is HasDefaultViewModelProviderFactory) {
        viewModelOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // The key is the simple class name, so one owner holds at most one ACC loop. Later calls
    // return that instance, and the factory runs only when no loop is stored under the key yet.
    val accMobius = viewModel(
        AccProjectListMobius::class.java,
        viewModelOwner,
        AccProjectListMobius::class.simpleName,
        accMobiusFactory,
        extras
    )
    // The IxleBex loop is stored under its own class name, so it never collides with the ACC loop
    // in the same owner.
    val ixlebexMobius = viewModel(
        IxlebexProjectListMobius::class.java,
        viewModelOwner,
        IxlebexProjectListMobius::class.simpleName,
        ixlebexMobiusFactory,
        extras
    )

    // Subscribes to the render stream while this call stays in composition. Until the first item
    // arrives, a default RenderData() is shown. The State object itself is passed to
    // projectListScreenContent, which reads .value inside its lambda.
    val accState = accMobius.renderDataStream.subscribeAsState(
        initial = AccProjectListMobius.RenderData(),
    )
    // This delegated read subscribes ProjectListScreen itself, so every new ACC render data
    // recomposes the sheet, the top bar and the effects keyed on projectMenu.
    val accRenderData by accState
    // Same as the ACC stream, with a default IxleBex RenderData until the loop emits.
    val ixlebexState = ixlebexMobius.renderDataStream.subscribeAsState(
        initial = IxlebexProjectListMobius.RenderData(),
    )
    // Read by the sheet content and by the projectMenu effect.
    val ixlebexRenderData by ixlebexState

    // Hoisted here so the same state reaches both the list and the event handler. The ACC state
    // goes only with ACC events.
    val accListState = rememberLazyListState()
    // The IxleBex list state goes only with IxleBex events, mirroring the ACC one.
    val ixlebexListState = rememberLazyListState()

    // The factory builds a new handler on every recomposition, but each callback is remembered per
    // loop, so rebuilds get the same lambda instances while the loop stays the same. The callbacks
    // let the handler push NavigationHandler actions back into the loop whose callbacks it was
    // given.
    val eventHandler = (context as Activity).let { activity ->
        projectListEventHandlerFactory.create(
            activity,
            ProjectListEventHandler.AccMobiusCallbacks(
                showError = remember(accMobius) {
                    { message: String ->
                        accMobius.onViewAction(
                            AccProjectListMobius.Action.View.NavigationHandler.ShowError(message)
                        )
                    }
                },
                openProjectUpdateDialog = remember(accMobius) {
                    { project: ProjectModel.Build ->
                        accMobius.onViewAction(
                            AccProjectListMobius.Action.View.NavigationHandler.OpenProjectUpdateDialog(
                                project
                            )
                        )
                    }
                },
                downloadProject = remember(accMobius) {
                    { project: Project ->
                        accMobius.onViewAction(
                            AccProjectListMobius.Action.View.NavigationHandler.DownloadProject(project)
                        )
                    }
                },
                showUpdateRequiredDialog = remember(accMobius) {
                    { project: Project -> accMobius.onViewAction(AccProjectListMobius.Action.View.NavigationHandler.ShowUpdateRequiredDialog(project)) }
                },
                openProject = remember(accMobius) {
                    { projectName: String, projectUid: String ->
                        accMobius.onViewAction(
                            AccProjectListMobius.Action.View.NavigationHandler.OpenProject(
                                projectName,
                                projectUid
                            )
                        )
                    }
                },
                refreshProject = remember(accMobius) {
                    { projectUid: String -> accMobius.onViewAction(AccProjectListMobius.Action.View.NavigationHandler.RefreshProject(projectUid)) }
                }
            ),
            ProjectListEventHandler.IxlebexMobiusCallbacks(
                openProjectUpdateDialog = remember(ixlebexMobius) {
                    { project: ProjectModel.IxleBex, projectSize: String -> ixlebexMobius.onViewAction(
                        IxlebexProjectListMobius.Action.View.NavigationHandler.OpenProjectUpdateDialog(
                            project,
                            projectSize
                        )
                    ) }
                },
                downloadProject = remember(ixlebexMobius) {
                    { project: Project ->
                        ixlebexMobius.onViewAction(
                            IxlebexProjectListMobius.Action.View.NavigationHandler.DownloadProject(project)
                        )
                    }
                },
                openProject = remember(ixlebexMobius) {
                    { projectName: String, projectUid: String ->
                        ixlebexMobius.onViewAction(
                            IxlebexProjectListMobius.Action.View.NavigationHandler.OpenProject(projectName, projectUid)
                        )
                    }
                },
                refreshProject = remember(ixlebexMobius) {
                    { projectUid: String -> ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.NavigationHandler.RefreshProject(projectUid)) }
                }
            )
        ).create()
    }

    // Keyed on Unit, so these subscriptions are made once per entry into composition. They keep
    // the eventHandler, context and navController from that first composition even if later
    // recompositions produce new ones.
    DisposableEffect(key1 = Unit) {
        // All three subscriptions go into one CompositeDisposable, so a single dispose in
        // onDispose ends them together.
        val disposable = CompositeDisposable()

        // A confirmed download choice goes to the loop of the project's mode.
        downloadOptionsEvent
            .ofType<DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed>()
            .subscribe { event -> DownloadOptionsConfirmedAction(accMobius, ixlebexMobius)(event) }
            .addTo(disposable)

        // ACC events are handled with the ACC list state only. The IxleBex subscription below
        // passes only the IxleBex list state, so each event can only reach its own list.
        accMobius.eventRelay
            .subscribe { event ->
                eventHandler.handle(
                    event,
                    context = context,
                    navController = navController,
                    childFragmentManager = childFragmentManager,
                    accListState = accListState,
                    coroutineScope = scope,
                    snackBarHostState = hostState
                )
            }
            .addTo(disposable)

        // Events from the IxleBex loop go to the same handler, context, navController, fragment
        // manager, scope and snackbar host.
        ixlebexMobius.eventRelay
            .subscribe { event ->
                eventHandler.handle(
                    event,
                    context = context,
                    navController = navController,
                    childFragmentManager = childFragmentManager,
                    coroutineScope = scope,
                    snackBarHostState = hostState,
                    ixlebexListState = ixlebexListState,
                )
            }
            .addTo(disposable)

        // Runs when the screen leaves composition. Without it, loop events would keep reaching a
        // handler, context and navController from a screen that is gone.
        onDispose {
            disposable.dispose()
        }
    }

    // This lifecycle effect is separate from the subscriptions and is also keyed on Unit, so it
    // keeps the first eventHandler, context and lifecycle owner.
    DisposableEffect(key1 = Unit) {
        // Only resume and pause are acted on. Every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // The handler sees the Activity's current intent before either loop is told it
                    // resumed.
                    eventHandler.onIntent(context.intent)

                    // ACC gets OnResume before IxleBex. Adding an observer to a lifecycle that is
                    // already resumed delivers ON_RESUME at once, so entering composition in that
                    // state still sends both actions.
                    accMobius.onViewAction(AccProjectListMobius.Action.View.OnResume)
                    ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.OnResume)
                }
                // Pause mirrors resume: ACC is told first, then IxleBex.
                Lifecycle.Event.ON_PAUSE -> {
                    accMobius.onViewAction(AccProjectListMobius.Action.View.OnPause)
                    ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.OnPause)
                }
                else -> Unit
            }
        }

        // Added only after the observer is fully built.
        lifecycle.lifecycle.addObserver(observer)

        // Removing the observer keeps the lifecycle from calling into a screen that has left
        // composition.
        onDispose {
            lifecycle.lifecycle.removeObserver(observer)
        }
    }

    // The sheet starts hidden. Because skipHalfExpanded is true, show() opens it straight to full
    // height instead of stopping at half.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Restarts whenever either loop's projectMenu changes. The sheet follows the render data here,
    // and the effect keyed on currentValue below carries changes back to the loops.
    LaunchedEffect(accRenderData.projectMenu, ixlebexRenderData.projectMenu) {
        // One visible menu is enough to show the sheet. For example, ACC Hidden with IxleBex
        // Visible still opens it.
        val isProjectMenuVisible = accRenderData.projectMenu is VisibleState.Visible ||
                ixlebexRenderData.projectMenu is VisibleState.Visible
        if (isProjectMenuVisible) {
            // show() and hide() are suspending animations. Checking isVisible first skips a call
            // when the sheet is already in the wanted state.
            if (!sheetState.isVisible) {
                sheetState.show()
            }
        } else {
            // Hiding the sheet moves currentValue to Hidden, which in turn triggers the
            // OnDismissed effect below.
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }

    // Restarts each time the sheet settles in a new value. That includes a swipe or scrim tap,
    // which closes the sheet without any render data change.
    LaunchedEffect(key1 = sheetState.currentValue) {
        // currentValue starts at Hidden, so both loops also get OnDismissed once when the screen
        // enters composition, before any menu has opened.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // Both loops are told, whichever one opened the menu. For example, closing an IxleBex
            // menu still sends OnDismissed to the ACC loop.
            accMobius.onViewAction(AccProjectListMobius.Action.View.Project.Menu.OnDismissed)
            ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.Project.Menu.OnDismissed)
        }
    }

    ModalBottomSheetLayout(
        modifier = Modifier.semantics {
            // Exposes Compose test tags as resource ids to UI automation tools for the whole tree
            // under this layout, sheet included.
            testTagsAsResourceId = true
        },
        sheetContent = {
            val menuProject = (accRenderData.projectMenu as? VisibleState.Visible)?.args
                ?: (ixlebexRenderData.projectMenu as? VisibleState.Visible)?.args
            ProjectMenu.Content(
                projectName = menuProject?.project?.projectName.orEmpty(),
                buttons = menuProject?.buttons.orEmpty(),
                // The clicked button goes to the loop of the menu's project kind.
                onButtonClicked = { button -> ProjectMenuButtonAction(menuProject, accMobius, ixlebexMobius)(button) }
            )
        },
        sheetState = sheetState,
    ) {
        // AlloyTheme wraps only the Scaffold. The sheet content above sits outside it.
        AlloyTheme {
            // Search goes to both loops, so both lists filter; the other app bar actions reach
            // only the acc loop.
            androidx.compose.material.Scaffold(
                modifier = Modifier.background(Color.White),
                topBar = {
                    ProjectListTopAppBar(
                        showDebugOptions = accRenderData.showDebugOptions,
                        showSearchBar = accRenderData.searchBarVisible,
                        appBarCallbacks = AppBarCallbacks(
                            onSearch = {
                                accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSearch(it))
                                ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.AppBar.OnSearch(it))
                            },
                            onSearchCompleted = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSearchCompleted(it)) },
                            onSearchBarActionClicked = {
                                accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSearchBarActionClicked(it))
                                ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.AppBar.OnSearchBarActionClicked(it))
                            },
                            onDebugOptionsClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnDebugOptionsClicked) },
                            onRefreshClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnRefreshClicked) },
                            onSyncStatusClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSyncStatusClicked) },
                            onSendFeedbackClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSendFeedbackClicked) },
                            onSettingsClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSettingsClicked) },
                            onSignoutClicked = { accMobius.onViewAction(AccProjectListMobius.Action.View.AppBar.OnSignoutClicked) }
                        ),
                        showTopBarDebugEnvironment = accRenderData.showTopBarDebugEnvironment,
                        topBarDebugString = accRenderData.topBarDebugEnvironment
                    )
                },
                snackbarHost = { SnackbarHostContent(hostState)(it) },
                content = projectListScreenContent(
                    accMobius = accMobius,
                    ixlebexMobius = ixlebexMobius,
                    accListState = accListState,
                    ixlebexListState = ixlebexListState,
                    accState = accState,
                    ixlebexState = ixlebexState
                )
            )
        }
    }

    // While the screen is in composition, this handler takes every back press away from the
    // default back behaviour and forwards it to the loops.
    BackHandler {
        // Both loops receive whether the sheet was showing at the moment of the press. For
        // example, with the project menu open the value is true, and ACC hears it first.
        accMobius.onViewAction(AccProjectListMobius.Action.View.OnBackPressed(sheetState.isVisible))
        ixlebexMobius.onViewAction(IxlebexProjectListMobius.Action.View.OnBackPressed(sheetState.isVisible))
    }
}
