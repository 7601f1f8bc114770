/*
 * Builds the viewer screen around an ElephantViewModel. BottomSheetLayout and SideDrawerLayout
 * each collect the model's state flow and wrap ElephantViewOverlay, which draws the header,
 * context menu, banners, prompts and a content slot supplied by the caller. The two layouts differ
 * in where the drawer lives: one uses a bottom sheet whose height follows an ExpandedType, the
 * other a panel at the end edge that slides in while the drawer is presented. Taps and back
 * presses are not applied here; each becomes an ElephantAction or DrawerAction sent through an
 * ActionReceiver, and the next emitted state drives recomposition. ElephantFloatingButtons keeps
 * an ordered visibility map, and FillVisibilityButtonMap lays it out for phone or tablet.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.contextmenu.ContextMenu
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.compose.userprompt.UserPrompt
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.GesturesSplashScreenButtonType
import com.ixlebex.elephant.uistate.ViewableState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.Drawer
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.extensions.ElephantExtension
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxHeight
import com.ixlebex.elephant.compose.toolbar.createToolbarItems
import com.ixlebex.elephant.uistate.util.Logging
import com.ixlebex.elephant.uistate.util.debug
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.elephant.compose.theme.DemoStrings

// Main overlay for the elephant viewer: the loading state, the home button, the header, the
// context menu, the content slot, the beta banner, the user prompt and the gesture splash dialog.
@Composable
fun ElephantViewOverlay(
    elephantStateFlow: StateFlow<ElephantState>,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerActionReceiver: ActionReceiver<DrawerAction>,
    onCloseViewerButtonClicked: () -> Unit,
    isMenuShown: Boolean = false,
    toolbarElements: (@Composable () -> Unit)? = null,
    elephantContent: @Composable () -> Unit
) {
    // Children of this Box are drawn in declaration order, so the gesture dialog, added last, sits
    // above the header, the content and the user prompt.
    Box(Modifier.fillMaxSize()) {
        // Collecting here re-runs this composable with the latest ElephantState each time the flow
        // emits, and every branch below reads this one snapshot.
        val state by elephantStateFlow.collectAsState()

        // loading
        if (state.viewableState is ViewableState.Loading) {
            Theme.components.LoadingIndicator()
        } else if (!state.options.flagOptions.canShowToolbar) {
            // This is an else-if of the loading check, so the home button appears only when the
            // state is not Loading and the toolbar flag is off. Its tap sends ElephantAction.Home.
            HomeButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 78.dp, end = 12.dp)
            ) {
                actionReceiver.action(ElephantAction.Home)
            }
        }
        // The header comes first, then a Box that fills the rest of the column and holds the
        // viewer layers.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The menu button toggles the drawer through the drawer receiver rather than the
            // elephant action receiver. The close button goes straight to the caller's callback.
            ElephantHeader(
                title = state.title,
                subtitle = state.subTitle,
                onMenuButtonClicked = { drawerActionReceiver.action(DrawerAction.Toggle) },
                onCloseViewerButtonClicked = onCloseViewerButtonClicked,
                isMenuShown = isMenuShown,
                showMenuButton = state.isMenuButtonVisible,
                toolbarElements = toolbarElements
            )

            // Layers draw in order here: the context menu, then the content slot over it, then the
            // beta banner and the user prompt over the content.
            Box(Modifier.fillMaxSize()) {
                ContextMenu(elephantStateFlow, actionReceiver)
                elephantContent()
                if (state.isBetaBannerVisible) {
                    Theme.components.BetaBanner()
                }
                // The prompt row is added only when a presentation exists. It is pushed down by
                // the banner height plus XXS spacing, so it starts below the banner's area whether
                // or not the banner is visible.
                state.userPromptPresentation?.let { userPromptState ->
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(
                                top = Theme.dimensions.betaBannerHeight +
                                    Theme.dimensions.spacingXXS
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // isTablet reads the current configuration on each composition, so
                        // rotating the device can change the value the prompt receives.
                        UserPrompt(
                            modifier = Modifier,
                            isTablet = isTablet(),
                            userPromptPresentation = userPromptState,
                            actionReceiver = actionReceiver
                        )
                    }
                }
            }
        }

        // The dialog needs both the show flag and a 3D view; if either is false, nothing is drawn.
        // Each of the three buttons sends HandGesturesSplashScreenButtonClicked with its own
        // button type. The dialog has no local state, so it goes away only when a later state
        // clears the flag.
        val gesturesSplashScreeState = state.gesturesSplashScreenState
        if (gesturesSplashScreeState.show && state.is3dView()) {
            Theme.components.HandGesturesSplashScreenDialog(
                Modifier.align(Alignment.Center),
                gesturesSplashScreeState.fromSettings,
                onDontShowMeAgainClicked = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.DONT_SHOW_ME_AGAIN
                        )
                    )
                },
                onRemindMeLaterClicked = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.REMIND_ME_LATER
                        )
                    )
                },
                onDoneClicked = {
                    actionReceiver.action(
                        ElephantAction.HandGesturesSplashScreenButtonClicked(
                            buttonType = GesturesSplashScreenButtonType.DONE
                        )
                    )
                }
            )
        }
    }
}

/**
 * Lays out the buttons in buttonMap in the map's iteration order. A true entry draws the matching
 * button, and a false entry draws an empty Spacer the size of one button plus its gap, so the
 * other buttons keep their places. Types without a branch draw nothing and take no space. When its
 * flag allows, the developer crash button is placed on its own, in the corner opposite the button
 * group.
 */
@Composable
private fun BoxScope.FillVisibilityButtonMap(
    state: ElephantState,
    buttonMap: LinkedHashMap<FloatingButtonType, Boolean>,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    // Phones stack the buttons in a column at the top start, tablets lay them out in a row at the top end.
    if (!isTablet()) {
        // The top padding adds the banner height, the header height and M spacing, so the column
        // starts below both bars.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = Theme.dimensions.spacingM,
                    top = Theme.dimensions.betaBannerHeight + Theme.dimensions.headerHeight + Theme.dimensions.spacingM,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Entries arrive in insertion order from ElephantFloatingButtons. For example,
            // {RESET=false, SHOW_ALL=true} gives a spacer and then the show-all button, which
            // stays exactly where it sat while reset was visible.
            buttonMap.entries.forEach { (buttonType, visible) ->
                if (visible) {
                    when (buttonType) {
                        FloatingButtonType.RESET -> {
                            ResetButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizePhone,
                                imagePadding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ResetUnifiedViewpoint)
                            }
                        }
                        FloatingButtonType.SHOW_ALL -> {
                            ShowAllButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizePhone,
                                imagePadding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                // Passing true always makes every object visible; it does not
                                // toggle.
                                actionReceiver.action(ElephantAction.SetAllObjectsVisibility(true))
                            }
                        }
                        FloatingButtonType.CLEAR_SECTIONING -> {
                            ClearSectionButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizePhone,
                                imagePadding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ClearSection)
                            }
                        }
                        FloatingButtonType.SIMULATE_CRASH -> {
                            SimulateElephantCrashButton(
                                modifier = Modifier.padding(top = Theme.dimensions.spacingXS)
                            ) {
                                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
                            }
                        }
                        else -> {}
                    }
                } else {
                    // The height equals floatingButtonSizePhone plus spacingXS, the same space a
                    // hidden button took with its XS top padding.
                    Spacer(
                        Modifier.height(
                            Theme.dimensions.floatingButtonSizePhone + Theme.dimensions.spacingXS
                        )
                    )
                }
            }
        }
        // On phones this crash button sits at the top end, opposite the top-start column. It
        // depends only on the flag, not on any SIMULATE_CRASH entry in the map.
        if (state.options.flagOptions.canShowSimulateCrashButton) {
            SimulateElephantCrashButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = Theme.dimensions.betaBannerHeight + Theme.dimensions.headerHeight + Theme.dimensions.spacingM,
                        end = Theme.dimensions.spacingM
                    )
            ) {
                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
            }
        }
    } else {
        // The end padding adds toolbarSize, floatingButtonRowEndPadding and M spacing, so the row
        // stops that far short of the end edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = Theme.dimensions.spacingM,
                    end = Theme.dimensions.toolbarSize + Theme.dimensions.floatingButtonRowEndPadding + Theme.dimensions.spacingM,
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The entries are reversed so the first-inserted button is laid out last and ends up
            // nearest the end edge. With {RESET, SHOW_ALL}, the row reads show-all and then reset,
            // which mirrors the phone column where reset is on top.
            buttonMap.entries.reversed().forEach { (buttonType, visible) ->
                if (visible) {
                    when (buttonType) {
                        FloatingButtonType.RESET -> {
                            ResetButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizeTablet,
                                imagePadding = PaddingValues(Theme.dimensions.spacingS)
                            ) {
                                actionReceiver.action(ElephantAction.ResetUnifiedViewpoint)
                            }
                        }
                        FloatingButtonType.SHOW_ALL -> {
                            // On tablets, show-all and clear-section use M image padding while
                            // reset keeps S, so their icons draw smaller inside the same inner
                            // size.
                            ShowAllButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizeTablet,
                                imagePadding = PaddingValues(Theme.dimensions.spacingM)
                            ) {
                                actionReceiver.action(ElephantAction.SetAllObjectsVisibility(true))
                            }
                        }
                        FloatingButtonType.CLEAR_SECTIONING -> {
                            ClearSectionButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS),
                                innerSize = Theme.dimensions.floatingButtonSizeTablet,
                                imagePadding = PaddingValues(Theme.dimensions.spacingM)
                            ) {
                                actionReceiver.action(ElephantAction.ClearSection)
                            }
                        }
                        FloatingButtonType.SIMULATE_CRASH -> {
                            SimulateElephantCrashButton(
                                modifier = Modifier.padding(end = Theme.dimensions.spacingXS)
                            ) {
                                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
                            }
                        }
                        else -> {}
                    }
                } else {
                    // The width equals floatingButtonSizeTablet plus spacingXS, matching a hidden
                    // button and its XS end padding.
                    Spacer(
                        Modifier.width(
                            Theme.dimensions.floatingButtonSizeTablet + Theme.dimensions.spacingXS
                        )
                    )
                }
            }
        }
        // On tablets the crash button moves to the top start, below the banner and header, because
        // the button group now sits at the top end.
        if (state.options.flagOptions.canShowSimulateCrashButton) {
            SimulateElephantCrashButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = Theme.dimensions.spacingM,
                        top = Theme.dimensions.headerHeight + Theme.dimensions.betaBannerHeight + Theme.dimensions.spacingM
                    )
            ) {
                actionReceiver.action(ElephantAction.Developer.SimulateCrashForDebugging)
            }
        }
    }
}

// Floating button: a clipped, shadowed box holding a clickable, tinted image.
@Composable
fun FloatingButton(
    modifier: Modifier = Modifier,
    innerSize: Dp,
    imagePadding: PaddingValues,
    image: ImageVector,
    contentDescription: String,
    isEnabled: Boolean,
    onButtonClicked: () -> Unit
) {
    // The outer box clips to XS rounded corners and casts a gray shadow shaped with S corners. It
    // has no size of its own, so it wraps the inner box of innerSize.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(Theme.dimensions.spacingXS))
                .shadow(
                    elevation = Theme.dimensions.floatingButtonElevation,
                    shape = RoundedCornerShape(Theme.dimensions.spacingS),
                    ambientColor = Color.Gray,
                    spotColor = Color.Gray
                ),
        contentAlignment = Alignment.TopStart
    ) {
        // isEnabled only picks colours. When true, the background is selectedBackground and the
        // icon is white. When false, the background is white and the tint is Unspecified. The
        // click handler is attached either way, and every caller here passes true.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(Theme.dimensions.floatingButtonInnerBoxCornerRadius))
                    .size(innerSize)
                    .background(
                        if (isEnabled) Theme.colors.selectedBackground else Color.White
                    )
                    .align(Alignment.Center)
                    .clickable { onButtonClicked() },
            contentAlignment = Alignment.TopStart
        ) {
            // The image fills the inner box minus imagePadding, so more padding gives a smaller
            // icon at the same button size. For example, an innerSize of 48 dp with 12 dp padding
            // on each side leaves a 24 dp icon area.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .padding(imagePadding),

                imageVector = image,
                contentDescription = contentDescription,
                colorFilter = ColorFilter.tint(if (isEnabled) Color.White else Color.Unspecified),
            )
        }
    }
}

// The home button and the simulate-crash button each draw a shadowed,
// clipped box with an icon on top and forward taps to a callback supplied
// by the caller.

@Composable
internal fun HomeButton(
    modifier: Modifier = Modifier,
    onHomeButtonClicked: () -> Unit
) {
    // Only the inner square takes taps. It is buttonInnerBoxSize wide and centred in the fixed
    // buttonShadowBoxSize outer square. Its content description reuses the resetCamera string.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                )
            )
            .size(
                width = Theme.dimensions.buttonShadowBoxSize,
                height = Theme.dimensions.buttonShadowBoxSize
            )
            .shadow(
                elevation = Theme.dimensions.buttonShadowBoxElevation,
                shape = RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                ),
                ambientColor = Color.Gray,
                spotColor = Color.Gray
            )
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Theme.dimensions.buttonInnerBoxRoundedCorner))
                .size(
                    width = Theme.dimensions.buttonInnerBoxSize,
                    height = Theme.dimensions.buttonInnerBoxSize
                )
                .background(Theme.colors.backgroundPrimary)
                .align(Alignment.Center)
                .clickable(onClick = onHomeButtonClicked)
        ) {
            Image(
                imageVector = Theme.icons.home,
                contentDescription = Theme.strings.resetCamera,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Uses the same two-box layout as HomeButton, with the crash icon and no content description.
 * Every call site in this file routes its tap to
 * ElephantAction.Developer.SimulateCrashForDebugging.
 */
@Composable
internal fun SimulateElephantCrashButton(
    modifier: Modifier = Modifier,
    onSimulateCrashButtonClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                )
            )
            .size(
                width = Theme.dimensions.buttonShadowBoxSize,
                height = Theme.dimensions.buttonShadowBoxSize
            )
            .shadow(
                elevation = Theme.dimensions.buttonShadowBoxElevation,
                shape = RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                ),
                ambientColor = Color.Gray,
                spotColor = Color.Gray
            )
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Theme.dimensions.buttonInnerBoxRoundedCorner))
                .size(
                    width = Theme.dimensions.buttonInnerBoxSize,
                    height = Theme.dimensions.buttonInnerBoxSize
                )
                .background(Theme.colors.backgroundPrimary)
                .align(Alignment.Center)
                .clickable(onClick = onSimulateCrashButtonClicked)
        ) {
            Image(
                imageVector = Theme.icons.crash,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Phone layout: the viewer overlay is the scaffold body and the drawer is the sheet content. The
 * sheet height does not come from expanding or collapsing bottomSheetState. Instead, the animated
 * expandedHeight is passed both as sheetPeekHeight and as the column height, so the sheet follows
 * expandedType. expandedType starts from drawerState.isPresented and is reset by it, and drags
 * inside the sheet switch it between HALF and FULL.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun BottomSheetLayout(
    elephantViewModel: ElephantViewModel,
    drawerProvider: DrawerProvider,
    extension: ElephantExtension,
    closeViewer: () -> Unit
) {
    val state by elephantViewModel.state.collectAsState()
    val density = LocalDensity.current
    // remember has no keys, so the sheet state and the density it was built with are kept for the
    // life of this composition.
    val bottomSheetState = remember { BottomSheetState(BottomSheetValue.Collapsed, density) }
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState)
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    // This is only the initial value. Later changes to isPresented reach expandedType through the
    // keyed LaunchedEffect below.
    var expandedType by remember {
        mutableStateOf(
            if (state.drawerState.isPresented) {
                ExpandedType.HALF
            } else {
                ExpandedType.COLLAPSED
            }
        )
    }
    // The target height is an Int in dp and is animated on every change. With screenHeightDp at
    // 801, HALF is 400 by integer division, FULL is 801 and COLLAPSED is 0.
    val expandedHeight by animateIntAsState(
        when (expandedType) {
            ExpandedType.HALF -> screenHeightDp / 2
            ExpandedType.FULL -> screenHeightDp
            ExpandedType.COLLAPSED -> 0
        },
    )

    // Keyed on Unit, this effect starts once and keeps running. snapshotFlow emits the current
    // expandedType, then each new distinct value, to the collector built from the view model, and
    // drag-driven changes are included.
    LaunchedEffect(Unit) {
        snapshotFlow { expandedType }
            .collect(ExpandedTypeCollector(elephantViewModel))
    }

    // Restarts each time isPresented flips. Presenting always sets HALF, even if the sheet was
    // FULL before it was dismissed. Dismissing sets COLLAPSED, which animates the height to 0.
    LaunchedEffect(state.drawerState.isPresented) {
        expandedType = if (state.drawerState.isPresented) {
            ExpandedType.HALF
        } else {
            ExpandedType.COLLAPSED
        }
    }

    BottomSheetScaffold(
        sheetContent = {
            var dragHandled = false
            if (state.drawerState.isPresented) {
                // The BackHandler is composed only while the drawer is presented, so it stops
                // taking system back once the drawer is dismissed. While active, it runs the same
                // onBackClicked as the drawer's own back button.
                BackHandler {
                    onBackClicked(
                        drawerProvider,
                        state,
                        elephantViewModel
                    )
                }
                Column(
                    modifier = Modifier
                        .height(expandedHeight.dp)
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // onDragStart clears the flag, so the first movement event of each
                            // drag decides the size. A negative dragAmount means an upward drag
                            // and selects FULL; zero or downward selects HALF. Drags never
                            // collapse the sheet; only isPresented does.
                            detectVerticalDragGestures(
                                onDragStart = { dragHandled = false },
                            ) { _, dragAmount ->
                                // Change the sheet size at most once per drag gesture
                                if (!dragHandled) {
                                    dragHandled = true
                                    expandedType = if (dragAmount < 0) ExpandedType.FULL else ExpandedType.HALF
                                }
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // isTablet is fixed to false here. Close, search and clear-search go through
                    // handler objects built from the view model, and back follows the same
                    // onBackClicked path as the BackHandler.
                    Drawer(
                        elephantState = state,
                        actionReceiver = elephantViewModel.actionReceiver,
                        drawerProvider = drawerProvider,
                        onBackClicked = { onBackClicked(drawerProvider, state, elephantViewModel) },
                        onCloseClicked = DismissDrawerAction(elephantViewModel),
                        onSearchQueryChanged = SearchQueryChangeHandler(elephantViewModel),
                        onClearSearchClicked = ClearSearchHandler(elephantViewModel),
                        isTablet = false
                    )
                }
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = expandedHeight.dp,
        sheetShape = RoundedCornerShape(
            topStart = Theme.dimensions.spacingS,
            topEnd = Theme.dimensions.spacingS,
        )
    ) {
        // The overlay receives the flow itself, not the collected value, and collects it again.
        // isMenuShown follows whether the drawer is presented, which switches the header's menu
        // icon.
        ElephantViewOverlay(
            elephantStateFlow = elephantViewModel.state,
            actionReceiver = elephantViewModel.actionReceiver,
            drawerActionReceiver = elephantViewModel.drawerActionReceiver,
            onCloseViewerButtonClicked = closeViewer,
            isMenuShown = state.drawerState.isPresented,
            toolbarElements = extension.toolbarButtons,
        ) {
            // SheetContent is built from the view model, the extension and the collected state,
            // and the trailing () invokes the result at once as the overlay's content.
            SheetContent(elephantViewModel, extension, elephantViewModel.state.collectAsState())()
        }
    }
}

/**
 * The threshold depends on orientation: wider than 600 dp in portrait, or wider than 840 dp in any
 * other orientation. A 700 dp wide screen counts as a tablet in portrait but not in landscape, and
 * a width of exactly 600 or 840 does not count.
 */
@Composable
fun isTablet(): Boolean {
    return LocalConfiguration.current.run {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidthDp > 600
        } else {
            screenWidthDp > 840
        }
    }
}

/**
 * Lays out the viewer, floating buttons, toolbar and a fixed-width drawer panel inside the
 * overlay's content slot. The overlay's arguments are passed by position in declaration order, and
 * the trailing lambda is the content.
 */
@Composable
fun SideDrawerLayout(
    elephantViewModel: ElephantViewModel,
    drawerProvider: DrawerProvider,
    extension: ElephantExtension,
    closeViewer: () -> Unit
) {
    val elephantState by elephantViewModel.state.collectAsState()

    ElephantViewOverlay(
        elephantViewModel.state,
        elephantViewModel.actionReceiver,
        elephantViewModel.drawerActionReceiver,
        closeViewer,
        elephantState.drawerState.isPresented,
        extension.toolbarButtons,
    ) {
        val viewModel = elephantViewModel
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // renderContext is null unless internalState is ViewState.Initialized. ElephantView is
            // composed in both cases.
            val renderContext = (viewModel.internalState as? ElephantViewModel.ViewState.Initialized)?.renderContext
            ElephantView(
                viewModel.state,
                renderContext
            )
            // Drawing order in this Box is the viewer, the extension overlay, the floating
            // buttons, the toolbar, and then the drawer panel on top.
            extension.overlayContent()
            // this passes the Box's scope so the buttons can align themselves within it.
            ElephantFloatingButtons(
                this,
                elephantState,
                viewModel.actionReceiver
            )

            // The toolbar is built only when this flag is on. When the same flag is off, the
            // overlay shows its home button instead.
            if(elephantState.options.flagOptions.canShowToolbar) {
                val toolbarItems = createToolbarItems(
                    elephantState,
                    viewModel.actionReceiver
                )
                // The toolbar content is wrapped in the extension's theme provider. this@Box names
                // the outer Box scope explicitly for SideDrawerToolbarContent.
                extension.toolbarThemeProvider {
                    SideDrawerToolbarContent(extension, this@Box,toolbarItems)()
                }
            }

            // A full-height column of drawerWidth, aligned to the top end, holds the panel.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(Theme.dimensions.drawerWidth)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Enter and exit both slide along x over 200 ms at a linear speed. The panel
                // enters from, and exits to, a positive offset equal to its full width.
                AnimatedVisibility(
                    visible = elephantState.drawerState.isPresented,
                    modifier = Modifier.fillMaxSize(),
                    enter = slideInHorizontally(
                        animationSpec = tween(200, easing = LinearEasing),
                        { fullWidth -> fullWidth }
                    ),
                    exit = slideOutHorizontally(
                        animationSpec = tween(200, easing = LinearEasing),
                        { fullWidth -> fullWidth }
                    )
                ) {
                    // The panel collects the state flow itself rather than reusing elephantState.
                    SideDrawerAnimatedContent(
                        viewModel,
                        drawerProvider,
                        viewModel.state.collectAsState()
                    )
                }
            }
        }
    }
}

/**
 * The drawer provider gets the first chance at a back press. Only when its onBackPressed returns
 * false does this function act: with an empty content stack it sends DrawerAction.Dismiss, and
 * otherwise it sends DrawerAction.Back.
 */
internal fun onBackClicked(
    drawerProvider: DrawerProvider,
    elephantState: ElephantState,
    elephantViewModel: ElephantViewModel
) {
    // Logs every call before any handling, including calls the provider then consumes.
    Logging.debug(
        "ElephantViewerComposables",
        "Drawer back clicked"
    )
    if (!drawerProvider.onBackPressed(elephantState, elephantViewModel.drawerActionReceiver)) {
        // Hide drawer since nothing was handled and there is no where to "back" to
        if (elephantState.drawerState.contentStack.isEmpty()) {
            elephantViewModel.drawerActionReceiver.action(DrawerAction.Dismiss)
        } else {
            elephantViewModel.drawerActionReceiver.action(DrawerAction.Back)
        }
    }
}

/**
 * Keeps a remembered LinkedHashMap from button type to visibility, updates it during each
 * composition from the state's visibility checks, and hands it to FillVisibilityButtonMap. Keys
 * keep the order in which they were first inserted, so buttons hold their places while they stay
 * in the map.
 */
@Composable
internal fun ElephantFloatingButtons(
    scope: BoxScope,
    state: ElephantState,
    receiver: ActionReceiver<ElephantAction>
) {
    // The same map instance survives recompositions and is changed in place below, so its contents
    // carry over from one composition to the next.
    val showButtonMap by remember { mutableStateOf(linkedMapOf<FloatingButtonType, Boolean>()) }

    // A button that becomes hidden is first set to false, which keeps its slot as a spacer, and it
    // is removed on the next composition where it is still hidden. Trace: visible gives
    // RESET=true; hidden gives RESET=false; hidden again finds false, not true, and removes the
    // key. A key added again after removal goes to the end of the order.
    if (state.isResetButtonVisible()) {
        showButtonMap[FloatingButtonType.RESET] = true
    } else {
        if (showButtonMap[FloatingButtonType.RESET] == true)
            showButtonMap[FloatingButtonType.RESET] = false
        else
            showButtonMap
                .remove(FloatingButtonType.RESET)
    }

    // SHOW_ALL goes through the same sequence: true, then false, then removed.
    if (state.isShowAllButtonVisible()) {
        showButtonMap[FloatingButtonType.SHOW_ALL] = true
    } else {
        if (showButtonMap[FloatingButtonType.SHOW_ALL] == true)
            showButtonMap[FloatingButtonType.SHOW_ALL] = false
        else
            showButtonMap
                .remove(FloatingButtonType.SHOW_ALL)
    }

    // CLEAR_SECTIONING goes through the same sequence: true, then false, then removed.
    if (state.isClearSectionButtonVisible()) {
        showButtonMap[FloatingButtonType.CLEAR_SECTIONING] = true
    } else {
        if (showButtonMap[FloatingButtonType.CLEAR_SECTIONING] == true)
            showButtonMap[FloatingButtonType.CLEAR_SECTIONING] = false
        else
            showButtonMap
                .remove(FloatingButtonType.CLEAR_SECTIONING)
    }

    // This function never adds SIMULATE_CRASH to the map. The crash button appears only through
    // the flag check inside FillVisibilityButtonMap.
    scope.FillVisibilityButtonMap(
        state,
        showButtonMap,
        receiver
    )
}

/**
 * Draws a card of fixed header height laid out with ConstraintLayout. The close button sits at the
 * start with the titles just after it. The caller's toolbar elements sit in a row whose end links
 * to the menu button's start, and the menu button sits at the end. The menu icon is an up arrow
 * while the menu is shown and the menu icon otherwise.
 */
@Composable
fun ElephantHeader(
    title: String,
    subtitle: String?,
    onMenuButtonClicked: () -> Unit,
    onCloseViewerButtonClicked: () -> Unit,
    isMenuShown: Boolean = false,
    showMenuButton: Boolean = false,
    toolbarElements: (@Composable () -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(Theme.dimensions.headerHeight)
            .background(Theme.colors.backgroundPrimary),
        elevation = Theme.dimensions.spacingXXS
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (closeButton, titles, toolbar, menuButton) = createRefs()
            IconButton(
                onClick = onCloseViewerButtonClicked,
                modifier = Modifier.constrainAs(closeButton) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Column(
                modifier = Modifier.constrainAs(titles) {
                    start.linkTo(closeButton.end)
                    centerVerticallyTo(parent)
                }
            ) {
                // Title and subtitle are each limited to one line. A null subtitle is left out, so
                // the title alone is centred vertically.
                Text(text = title, maxLines = 1)
                if (subtitle != null) {
                    Text(text = subtitle, maxLines = 1)
                }
            }
            Row(
                modifier = Modifier.constrainAs(toolbar) {
                    end.linkTo(menuButton.start)
                    centerVerticallyTo(parent)
                }
            ) {
                // A null toolbarElements leaves this row empty.
                toolbarElements?.invoke()
            }
            if (showMenuButton) {
                IconButton(
                    onClick = onMenuButtonClicked,
                    modifier = Modifier.constrainAs(menuButton) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                ) {
                    Icon(
                        imageVector = if (isMenuShown) Icons.Default.KeyboardArrowUp else Icons.Default.Menu,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Always enabled, so it is drawn with the selected background and a white icon. The label is
 * resetUnifiedViewpoint, and callers set the size, padding and click action.
 */
@Composable
fun ResetButton(modifier: Modifier = Modifier, innerSize: Dp, imagePadding: PaddingValues, onButtonClicked: () -> Unit) {
    FloatingButton(
        modifier,
        innerSize,
        imagePadding,
        Theme.icons.reset,
        Theme.strings.resetUnifiedViewpoint,
        true,
        onButtonClicked
    )
}

/**
 * Uses the hide icon with the showAll label and is always enabled.
 */
@Composable
fun ShowAllButton(modifier: Modifier = Modifier, innerSize: Dp, imagePadding: PaddingValues, onButtonClicked: () -> Unit) {
    FloatingButton(
        modifier,
        innerSize,
        imagePadding,
        Theme.icons.hide,
        Theme.strings.showAll,
        true,
        onButtonClicked
    )
}

/**
 * The preview has an empty title, a 100 dp placeholder box as the toolbar and the menu shown, so
 * the up-arrow icon appears. It is wrapped in DemoStrings.
 */
@Preview
@Composable
fun ElephantHeaderPreview() {
    DemoStrings {
        ElephantHeader(
            title = "",
            subtitle = "subtitle",
            onMenuButtonClicked = {},
            onCloseViewerButtonClicked = {},
            isMenuShown = true,
            showMenuButton = true,
            toolbarElements = { Box(modifier = Modifier.size(100.dp)) }
        )
    }
}

/**
 * Shows the clear-section button at phone size with S image padding.
 */
@Preview
@Composable
fun ClearSectionButtonPreview() {
    ClearSectionButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS)
    ) {}
}

/**
 * Shows the show-all button at phone size with S image padding and an empty click.
 */
@Preview
@Composable
fun ShowAllButtonPreview() {
    ShowAllButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS),
        onButtonClicked = {},
    )
}

/**
 * Shows the base button in its enabled colours with the section icon.
 */
@Preview
@Composable
fun FloatingButtonPreview() {
    FloatingButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS),
        image = Theme.icons.section,
        contentDescription = "Clear Sectioning",
        isEnabled = true
    ) {
    }
}

/**
 * Uses the section icon with the clearSectioning label and is always enabled. Its click parameter
 * is passed on as FloatingButton's onButtonClicked.
 */
@Composable
fun ClearSectionButton(
    modifier: Modifier = Modifier,
    innerSize: Dp,
    imagePadding: PaddingValues,
    onExitSectioningButtonClicked: () -> Unit
) {
    FloatingButton(
        modifier = modifier,
        innerSize = innerSize,
        imagePadding = imagePadding,
        image = Theme.icons.section,
        contentDescription = Theme.strings.clearSectioning,
        isEnabled = true,
        onButtonClicked = onExitSectioningButtonClicked
    )
}
