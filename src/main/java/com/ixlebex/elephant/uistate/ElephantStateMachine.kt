/*
 * Turns each ElephantAction into a new immutable ElephantState plus an ordered list of
 * ElephantEffect values, and reports both through the two constructor callbacks. An action enters
 * through action(), which starts a coroutine on a scope bound to the main dispatcher and calls
 * update(). update() first shows the action to every registered processor, then computes the next
 * state from the current one, then derives effects from the action and the pre-transition state.
 * Pin work is forwarded to a separate PinStateMachine, whose selected pin is also read back to
 * refresh issue-detail drawer content. The state callback fires only when the state actually
 * changed, and always before that action's effects are dispatched.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.drawer.DrawerState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.markups.PinAction
import com.ixlebex.elephant.uistate.markups.PinStateMachine
import com.ixlebex.elephant.uistate.measure.MagnifierState
import com.ixlebex.elephant.uistate.util.ElephantStandardDispatchers
import com.ixlebex.elephant.uistate.util.Logging
import com.ixlebex.elephant.uistate.util.debug
import com.ixlebex.elephant.uistate.util.error
import com.ixlebex.elephant.uistate.util.warn

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class ElephantStateMachine @JvmOverloads constructor(
    public val options: ElephantOptions,
    public val pinStateMachine: PinStateMachine,
    public val stateCallback: (ElephantState) -> Unit,
    public val effectCallback: (ElephantEffect) -> Unit,
    mainDispatcher: CoroutineDispatcher = ElephantStandardDispatchers.mainDispatcher
) : ActionReceiver<ElephantAction> {
    /**
     * Current UI state, starting from ElephantState built from the options. It is reassigned only
     * near the end of update(), and only when the computed next state differs, so everything in
     * update() before that point, including all effect rules, sees the previous state.
     */
    private var state = ElephantState(options)

    /**
     * Processors run in registration order on every update; registerActionProcessor appends to
     * this list and nothing here removes entries.
     */
    private var actionProcessors: MutableList<ActionProcessor<ElephantAction, ElephantState>> =
        mutableListOf()

    /**
     * Runs during construction before mainScope below is initialized, because Kotlin executes
     * property initializers and init blocks in declaration order.
     */
    init {
        getPlatform().configure()
    }

    /**
     * Each action() call starts its own coroutine in this scope, on the dispatcher passed to the
     * constructor.
     */
    private val mainScope = CoroutineScope(mainDispatcher)

    /**
     * Returns at once; the action is processed later by update() on mainDispatcher. A caller that
     * must observe the resulting state before continuing can call update() directly from a
     * coroutine instead.
     */
    override fun action(action: ElephantAction) {
        mainScope.launch {
            update(action)
        }
    }

    /**
     * Runs one full transition: processors, next-state computation, effect derivation, an optional
     * state commit with stateCallback, then effect dispatch in insertion order. It can suspend
     * only when the new drawer top is issue details, while waiting on the pin state flow. It
     * throws for ShowIssuesList with no resolvable guid, or for an action no branch matches; in
     * both cases nothing is committed and no effect is dispatched.
     */
    public suspend fun update(action: ElephantAction) {
        // Registered processors see each action before it is handled here.
        actionProcessors.forEach { processor -> processor.processAction(action, state) }

        // The when has no subject, so branches are tried top to bottom and the first true
        // condition wins. Singleton actions such as HideContextMenu are matched with ==,
        // data-carrying ones with is. Every branch yields either a copy or the same instance;
        // returning state unchanged means no stateCallback for that action, though the second when
        // below may still produce effects.
        val newState = when {
            /**
             * Drawer actions are handled by the drawer action handler.
             */
            action is ElephantAction.DrawerAction -> {
                // Mode and drawer contents are both computed from the old state, so the mode rule
                // and DrawerAction.handleAction see the same stack. For example, Back while an
                // asset list is displayed yields Mode.Default together with whatever stack
                // handleAction returns.
                state.copy(
                    mode = updateElephantModeByDrawerAction(action.action, state),
                    drawerState = DrawerAction.handleAction(action.action, state)
                )
            }

            // Leaves the state untouched; the effect when has no branch for this action either, so
            // it falls to the else case there and produces nothing.
            action is ElephantAction.Internal.EffectProcessingFailure -> {
                state
            }

            // Opens the drawer with EmptyCategories as its only entry, discarding the previous
            // stack, and hides the context menu. The matching effect branch requests properties
            // only if a collection is loaded and an object is selected.
            action is ElephantAction.Property.LoadForCurrentObject -> {
                state.copy(
                    contextMenuPresentation = null,
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = listOf(DrawerContent.Properties.EmptyCategories)
                    )
                )
            }

            action is ElephantAction.Property.ShowElement -> {
                // Properties are shown only for the object that is still selected. If the
                // selection was cleared, or moved to another dbId while properties were loading,
                // the result is dropped and the state is kept.
                if (state.selectedObjectId != null && state.selectedObjectId == action.element.dbId) {
                    state.copy(
                        contextMenuPresentation = null,
                        drawerState = state.drawerState.copy(
                            isPresented = true,
                            contentStack = listOf(
                                DrawerContent.Properties.AllCategories(action.element)
                            )
                        )
                    )
                } else {
                    state
                }
            }

            // Category and property views are pushed on top of the existing stack, so drawer Back
            // can return to the previous level; isPresented is left as it was.
            action is ElephantAction.Property.ShowCategory -> {
                state.copy(
                    contextMenuPresentation = null,
                    drawerState = state.drawerState.copy(
                        contentStack = state.drawerState.contentStack + DrawerContent.Properties
                            .Category(action.category)
                    )
                )
            }

            action is ElephantAction.Property.ShowProperty -> {
                state.copy(
                    contextMenuPresentation = null,
                    drawerState = state.drawerState.copy(
                        contentStack = state.drawerState.contentStack + DrawerContent.Properties
                            .Property(action.property)
                    )
                )
            }

            // On failure the drawer is closed, but its stack is reset to EmptyCategories rather
            // than emptied.
            action is ElephantAction.Property.LoadFailed -> {
                state.copy(
                    contextMenuPresentation = null,
                    drawerState = state.drawerState.copy(
                        isPresented = false,
                        contentStack = listOf(DrawerContent.Properties.EmptyCategories)
                    )
                )
            }

            // View switching always starts a fresh stack whose only entry is the menu;
            // ShowViewsList and ShowUnitsList then push onto it without touching isPresented.
            action is ElephantAction.ShowViewSwitching -> {
                state.copy(
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = listOf(DrawerContent.ViewSwitching.Menu)
                    )
                )
            }

            action is ElephantAction.ShowViewsList -> {
                state.copy(
                    drawerState = state.drawerState.copy(
                        contentStack = state.drawerState.contentStack +
                            DrawerContent.ViewSwitching.ViewsList(action.views, action.title)
                    )
                )
            }

            action is ElephantAction.ShowUnitsList -> {
                state.copy(
                    drawerState = state.drawerState.copy(
                        contentStack = state.drawerState.contentStack +
                            DrawerContent.UnitsList
                    )
                )
            }

            action is ElephantAction.ShowViewpointsList -> {
                // The viewpoint list is pushed only when isViewpointsVisible() on the current
                // state allows it; otherwise the action is ignored, and the effect when has
                // nothing for it either.
                if (state.isViewpointsVisible()) {
                    state.copy(
                        drawerState = state.drawerState.copy(
                            isPresented = true,
                            contentStack = state.drawerState.contentStack +
                                DrawerContent.ViewpointsList(action.viewpoints)
                        )
                    )
                } else {
                    state
                }
            }

            action is ElephantAction.HideObject -> state.copy(contextMenuPresentation = null)
            action is ElephantAction.UnhideObject -> state.copy(contextMenuPresentation = null)
            // Any explicit visibility change ends model-browser hide-all mode; the effect branch
            // passes the requested visibility on to the viewer.
            action is ElephantAction.SetAllObjectsVisibility -> state.copy(isInModelBrowserHideAllMode = false)

            // Returns to default mode and closes and empties the drawer. The effect branch checks
            // the old mode, so leaving AssetsMode also makes pins visible again before the
            // viewpoint reset.
            action is ElephantAction.ResetUnifiedViewpoint -> {
                state.copy(
                    mode = Mode.Default,
                    drawerState = state.drawerState.copy(
                        isPresented = false,
                        contentStack = listOf()
                    )
                )
            }
            // Saving and applying change no state; each only queues its matching effect.
            action is ElephantAction.SaveUnifiedViewpoint -> state
            action is ElephantAction.ApplyUnifiedViewpoint -> state

            action is ElephantAction.IsolateObject -> state.copy(contextMenuPresentation = null)
            action is ElephantAction.IsolateObjects -> state
            action is ElephantAction.FocusObject -> state.copy(contextMenuPresentation = null)
            // The flag follows the request immediately. The effect branch compares the request
            // against the old flag, so only a real change emits anything: old false with request
            // true gives ToggleMeasureTool(true), while request true again gives nothing.
            action is ElephantAction.ToggleMeasureTool -> state.copy(
                isMeasureEnabled = action.enabled
            )
            action is ElephantAction.ToggleLaserMeasureTool -> state.copy(
                isLaserMeasureEnabled = action.enabled
            )
            // Enabling replaces the whole drawer with the issue-type selector and clears any
            // prompt; it does not emit TogglePushpinTool(true) itself, which comes later from
            // IssueTypeSelected. Disabling builds an empty, closed drawer.
            action is ElephantAction.TogglePushpinTool -> state.copy(
                isPushpinEnabled = action.enabled,
                drawerState = DrawerState(
                    isPresented = action.enabled,
                    contentStack = if (action.enabled) {
                        listOf(DrawerContent.IssueTypeSelector)
                    } else {
                        emptyList()
                    }
                ),
                userPromptPresentation = null
            )

            // Second step of pin creation: remembers the chosen type for CreatePin, closes the
            // drawer, and shows the tap-to-create prompt. pendingIssueType is not cleared by
            // CreatePin or by disabling the tool here, so the same type is reused for later pins
            // until another type is chosen.
            action is ElephantAction.IssueTypeSelected -> state.copy(
                pendingIssueType = action.type,
                drawerState = DrawerState(isPresented = false, contentStack = emptyList()),
                userPromptPresentation = UserPromptPresentation(
                    UserPromptText.TapToCreateIssue, UserPromptType.Info
                )
            )

            // Only hides the prompt; the pin itself is created by forwarding to the pin state
            // machine in the effect branch.
            action is ElephantAction.CreatePin -> state.copy(userPromptPresentation = null)

            action is ElephantAction.SectionObject -> state.copy(contextMenuPresentation = null)
            action is ElephantAction.ClearSection -> state
            // When an object was selected, clearing it also emits
            // ModelObjectSelectionChanged(null) at the end of update(), because selectedObjectId
            // differs between the old and the new state.
            action is ElephantAction.Selection.ClearSelectedObject -> state.copy(selectedObjectId = null)
            action is ElephantAction.SelectViewpoint -> state.copy(selectedViewpointGuid = action.guid)

            action is ElephantAction.Developer.SimulateCrashForDebugging -> state

            // Hides the menu by clearing the selection it is anchored to; the effect branch asks
            // the viewer to clear its selection as well.
            action == ElephantAction.HideContextMenu -> {
                state.copy(
                    selectedObjectId = null,
                    contextMenuPresentation = null
                )
            }

            // Moves the viewable to Loaded with both its info and its handle; CreatePin later
            // requires this Loaded state to build a pin.
            action is ElephantAction.AttachViewable -> {
                state.copy(
                    viewableState = ViewableState.Loaded(
                        viewableInfo = action.viewableInfo,
                        viewable = action.viewable
                    )
                )
            }

            action is ElephantAction.ViewableLoadingFailed -> {
                state.copy(
                    viewableState = ViewableState.Error(
                        message = action.message
                    )
                )
            }

            // Detaching also blanks title and subtitle, while the collection state is left as it
            // is.
            action == ElephantAction.DetachViewable -> {
                state.copy(
                    viewableState = ViewableState.NotLoaded,
                    title = "",
                    subTitle = ""
                )
            }

            // Only the state is reset here. The effect branch reads the old collection, so the
            // detach effect is emitted only if a collection was Loaded before this action.
            action is ElephantAction.DetachViewableCollection -> {
                state.copy(
                    collectionState = ViewableCollectionState.NotLoaded
                )
            }

            // Progress restarts at 0.
            action is ElephantAction.LoadBubbleCollection -> {
                // The title comes from the action, and the subtitle stays cleared until a viewable
                // is loaded into this collection.
                state.copy(
                    collectionState = ViewableCollectionState.Loading(0f),
                    title = action.title,
                    subTitle = "",
                )
            }

            action is ElephantAction.LoadPdfCollection -> {
                state.copy(
                    collectionState = ViewableCollectionState.Loading(0f),
                    title = action.title,
                    subTitle = ""
                )
            }

            // Home changes no state; the effect branch emits both a Home effect and a _HomeTapped
            // event.
            action is ElephantAction.Home -> {
                state
            }

            // Once Loaded, the collection is what LoadViewable, SaveState and property loading
            // take from the state.
            action is ElephantAction.CollectionLoaded -> {
                state.copy(
                    collectionState =
                        ViewableCollectionState.Loaded(action.viewableCollection)
                )
            }

            action is ElephantAction.LoadViewable -> {
                // With a loaded collection, every tool flag, selection, pin and level choice is
                // reset and the viewable enters Loading at progress 0; on tablets the drawer is
                // kept, otherwise it is replaced by a default DrawerState. Without a loaded
                // collection only the subtitle is cleared and no LoadViewable effect is emitted.
                if (state.collectionState is ViewableCollectionState.Loaded) {
                    state.copy(
                        mode = Mode.Default,
                        selectedObjectId = null,
                        hasPinSelected = false,
                        contextMenuPresentation = null,
                        drawerState = if (action.isTablet) state.drawerState else DrawerState(),
                        anyObjectsHidden = false,
                        singleObjectIsolated = false,
                        isMeasureEnabled = false,
                        isLaserMeasureEnabled = false,
                        isPushpinEnabled = false,
                        isSectionEnabled = false,
                        isSectioningApplied = false,
                        isResetEnabled = false,
                        viewableState = ViewableState.Loading(
                            viewableInfo = action.viewableInfo,
                            progress = 0f
                        ),
                        subTitle = action.viewableInfo.name,
                        userPromptPresentation = null,
                        selectedViewpointGuid = null,
                        selectedLevelGuid = null
                    )
                } else {
                    state.copy(subTitle = "")
                }
            }

            action is ElephantAction.MenuButtonVisibility -> {
                state.copy(
                    isMenuButtonVisible = action.visible
                )
            }

            action is ElephantAction.Internal.ObjectSelected -> {
                if (action.objectID == 0u) { // Zero clears the selection
                    state.copy(
                        selectedObjectId = null,
                        contextMenuPresentation = null
                    )
                } else {
                    // A non-zero id selects the object and anchors the context menu at the
                    // reported x and y; FocusObject later emits its effect only while this anchor
                    // is set.
                    state.copy(
                        selectedObjectId = action.objectID,
                        contextMenuPresentation = Vec2D(x = action.x, y = action.y)
                    )
                }
            }

            action is ElephantAction.Internal.LevelSelected -> {
                // A null guid and an empty guid are both treated as no level selected.
                if (action.guid.isNullOrEmpty()) {
                    // Cleared level
                    state.copy(
                        selectedLevelGuid = null
                    )
                } else {
                    state.copy(
                        selectedLevelGuid = action.guid
                    )
                }
            }

            action is ElephantAction.Internal.MeasureMagnifierChanged -> {
                // The magnifier position is kept only while it is visible; disabling discards it.
                if (action.enabled) {
                    state.copy(
                        magnifierState = MagnifierState.Visible(
                            x = action.pointX,
                            y = action.pointY
                        )
                    )
                } else {
                    state.copy(
                        magnifierState = MagnifierState.NotVisible
                    )
                }
            }

            // These internal notifications are accepted without any state change, and the effect
            // when has no branch for them.
            action is ElephantAction.Internal.MeasurementAdded -> state
            action is ElephantAction.Internal.MeasurePointAdded -> state

            // The Internal enabled and applied actions mirror tool state reported from the viewer;
            // unlike the toggle actions, they emit no effect.
            action is ElephantAction.Internal.SectionToolEnabled -> {
                state.copy(
                    isSectionEnabled = action.enabled
                )
            }

            action is ElephantAction.Internal.SectioningApplied -> {
                state.copy(
                    isSectioningApplied = action.applied
                )
            }

            action is ElephantAction.Internal.ResetEnabled -> {
                state.copy(
                    isResetEnabled = action.enabled
                )
            }

            action is ElephantAction.Internal.MeasureToolEnabled -> {
                state.copy(
                    isMeasureEnabled = action.enabled
                )
            }

            action is ElephantAction.Internal.LaserMeasureToolEnabled -> {
                state.copy(
                    isLaserMeasureEnabled = action.enabled
                )
            }

            action is ElephantAction.Internal.LaserMeasurementAdded -> state

            // The viewpoint list is replaced as a whole rather than merged.
            action is ElephantAction.Internal.ViewpointsReceived -> {
                state.copy(
                    viewpoints = action.viewpoints
                )
            }

            action is ElephantAction.Internal.PushpinToolEnabled -> {
                state.copy(
                    isPushpinEnabled = action.enabled
                )
            }

            // Pin actions update only this machine's own view of pins here; the same pin action is
            // also forwarded unchanged to pinStateMachine in the effect branch.
            action is ElephantAction.Pin -> {
                when (val pinAction = action.action) {
                    is PinAction.Internal.PinsLoaded -> {
                        // hasPinSelected depends only on whether the load result carries a
                        // selected pin id; loaded and updated results are treated the same way.
                        state.copy(
                            hasPinSelected = pinAction.pinLoadResult.selectedPinId != null
                        )
                    }

                    is PinAction.Internal.PinsUpdated -> {
                        state.copy(
                            hasPinSelected = pinAction.pinLoadResult.selectedPinId != null
                        )
                    }

                    is PinAction.RemovePin -> {
                        // Removing a pin closes and empties the drawer, whatever it was showing.
                        state.copy(
                            drawerState = state.drawerState.copy(
                                isPresented = false,
                                contentStack = listOf()
                            )
                        )
                    }

                    is PinAction.SelectPin -> {
                        // Selecting a pin closes the drawer only when isContentDisplayed reports a
                        // model browser; other content, such as issue details, stays open.
                        if (state.drawerState.isContentDisplayed(DrawerContent.ModelBrowser::class)) {
                            state.copy(
                                drawerState = state.drawerState.copy(
                                    isPresented = false,
                                    contentStack = listOf()
                                )
                            )
                        } else {
                            state
                        }
                    }

                    else -> {
                        state
                    }
                }
            }

            // Guid precedence is the action's viewableGuid, then the current state's, and
            // otherwise an IllegalStateException that aborts update() before any state or effect
            // change. The issues list replaces the whole stack.
            action is ElephantAction.ShowIssuesList -> {
                val collectionGuid = action.viewableGuid
                    ?: state.viewableGuid
                    ?: throw IllegalStateException("No viewable guid")

                state.copy(
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = listOf(
                            DrawerContent.IssuesList(collectionGuid)
                        )
                    )
                )
            }

            action is ElephantAction.ShowIssueDetails -> {
                // With the issues-list flag on, the list sits under the details so drawer Back
                // returns to it; with the flag off, the details are the only entry. In both cases
                // the previous stack is discarded.
                val newStack = if (options.flagOptions.issuesListEnabled) {
                    listOf(
                        DrawerContent.IssuesList(action.viewableGuid),
                        DrawerContent.IssueDetails(pin = action.pin)
                    )
                } else {
                    listOf(DrawerContent.IssueDetails(pin = action.pin))
                }
                state.copy(
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = newStack
                    )
                )
            }

            // Settings is pushed on top of the existing stack and the drawer is opened, so Back
            // returns to whatever was shown before.
            action == ElephantAction.ShowSettings -> {
                state.copy(
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = state.drawerState.contentStack +
                            DrawerContent.Settings
                    )
                )
            }

            action is ElephantAction.SetBetaBannerVisibility -> {
                state.copy(
                    isBetaBannerVisible = action.isVisible
                )
            }

            // Both show and fromSettings are taken straight from the action.
            action is ElephantAction.SetShouldShowGesturesScreen -> {
                state.copy(
                    gesturesSplashScreenState = HandGesturesSplashScreenState(
                        show = action.show,
                        fromSettings = action.fromSettings
                    )
                )
            }

            action is ElephantAction.SetDisplayUnit -> {
                // Invalid units are ignored both here and in the effect branch, so neither the
                // state nor the viewer changes.
                if (action.unit != DisplayUnits.Invalid) {
                    state.copy(displayUnit = action.unit)
                } else {
                    state
                }
            }

            // Closing the splash screen keeps fromSettings, so the state still records how the
            // screen was opened.
            action is ElephantAction.HandGesturesSplashScreenButtonClicked -> {
                state.copy(
                    gesturesSplashScreenState = HandGesturesSplashScreenState(
                        show = false,
                        fromSettings = state.gesturesSplashScreenState.fromSettings
                    )
                )
            }

            action is ElephantAction.Internal.SyncSettings -> {
                state
            }

            action == ElephantAction.SendFeedback -> {
                state
            }

            // The prompt presentation is replaced wholesale; UserPromptDismissed later clears it,
            // as do LoadViewable, CreatePin and enabling the pushpin tool.
            action is ElephantAction.Internal.UserPromptRequested -> {
                state.copy(userPromptPresentation = action.userPromptPresentation)
            }

            // The hidden and isolated flags come from the viewer; the effect branch also refreshes
            // every model-browser page while a browser is displayed.
            action is ElephantAction.Internal.ObjectVisibilityChanged -> {
                state.copy(
                    anyObjectsHidden = action.anyObjectHidden,
                    singleObjectIsolated = action.singleObjectIsolated
                )
            }

            action is ElephantAction.DoUserPromptAction -> {
                state
            }

            action is ElephantAction.Internal.UserPromptDismissed -> {
                state.copy(
                    userPromptPresentation = null
                )
            }

            action is ElephantAction.ModelBrowser.PageDataReceived -> {
                state
            }

            action is ElephantAction.ModelBrowser.LoadFailed -> {
                state
            }

            // Flips the stored flag. The effect branch sends action.isInHideAllMode to the viewer,
            // not the flipped state value.
            action is ElephantAction.ModelBrowser.ToggleHideAllMode -> {
                state.copy(
                    isInModelBrowserHideAllMode = !state.isInModelBrowserHideAllMode
                )
            }

            action is ElephantAction.ModelBrowser.Show -> {
                // True when any model-browser entry in the stack has the requested root id.
                // Example: with [ModelBrowser(root 1), ModelBrowser(root 7)], Show for root 7
                // replaces the second entry's data in place and the stack keeps two entries, while
                // Show for root 9 appends a third.
                val alreadyExists =
                    state.drawerState.contentStack.firstOrNull { contentItem ->
                        if (contentItem is DrawerContent.ModelBrowser) {
                            return@firstOrNull action.currentRootId == contentItem.rootId
                        } else {
                            return@firstOrNull false
                        }
                    } != null

                // Replace every browser entry with the same root, otherwise push a new one
                val newContentStack = if (alreadyExists) {
                    // The loop runs over the indices of the original stack but writes into the
                    // mutable copy; both have the same size, so every idx is valid for both.
                    state.drawerState.contentStack.toMutableList().let {
                        for (idx in state.drawerState.contentStack.indices) {
                            if (action.currentRootId ==
                                (state.drawerState.contentStack[idx] as?
                                    DrawerContent.ModelBrowser)?.rootId) {
                                it[idx] =
                                    DrawerContent.ModelBrowser(action.data, action
                                        .currentRootId)
                            }
                        }
                        it
                    }
                } else {
                    state.drawerState.contentStack +
                        DrawerContent.ModelBrowser(action.data, action.currentRootId)
                }

                state.copy(
                    drawerState = state.drawerState.copy(
                        isPresented = true,
                        contentStack = newContentStack
                    )
                )
            }

            action is ElephantAction.ModelBrowser.RequestPageData -> {
                state
            }

            action is ElephantAction.Levels.SelectLevel -> {
                state
            }

            action is ElephantAction.Levels.ClearSelection -> {
                state
            }

            // The levels are captured from state.levels at push time; a later SetList updates
            // state.levels but not an entry already on the stack.
            action is ElephantAction.Levels.ShowList -> {
                state.copy(
                    drawerState = state.drawerState.copy(
                        contentStack = state.drawerState.contentStack +
                            DrawerContent.LevelsList(state.levels)
                    )
                )
            }

            action is ElephantAction.Levels.SetList -> {
                state.copy(
                    levels = action.levels
                )
            }

            action is ElephantAction.SaveState -> {
                state
            }

            action is ElephantAction.RestoreState -> {
                state
            }

            action == ElephantAction.CleanupState -> {
                state
            }

            action is ElephantAction.Internal.StateProgressUpdated -> {
                state
            }

            action is ElephantAction.Assets.ApplyAssetsColor -> {
                // The mode moves to AssetsMode only from Default. The effect branch reads the old
                // mode, so the first application in Default uses all treatment flags with
                // sectioning excepted, and later ones in AssetsMode apply only material and
                // visibility.
                if (state.mode == Mode.Default) {
                    state.copy(
                        mode = Mode.AssetsMode
                    )
                } else {
                    state
                }
            }
            action is ElephantAction.Assets.UpdateAssetsColor -> state

            // Asset views build a new drawer instead of pushing, so previous content is dropped
            // and the list is keyed by the current viewable guid. This branch does not change the
            // mode; the effect branch hides pins and deselects the current pin only when the old
            // mode is not AssetsMode.
            action is ElephantAction.Assets.ShowAssetList -> {
                state.copy(
                    selectedObjectId = null,
                    drawerState = DrawerState(
                        isPresented = true,
                        contentStack = listOf(
                            DrawerContent.Assets.List(state.viewableGuid ?: "")
                        )
                    )
                )
            }

            // The details sit above the list so drawer Back leads to the list; the effect branch
            // selects and then focuses the asset's object.
            action is ElephantAction.Assets.ShowAsset -> {
                state.copy(
                    drawerState = DrawerState(
                        isPresented = true,
                        contentStack = listOf(
                            DrawerContent.Assets.List(state.viewableGuid ?: ""),
                            DrawerContent.Assets.Details(action.asset)
                        )
                    )
                )
            }

            // Filters are likewise placed above a fresh list entry, replacing any other drawer
            // content.
            action is ElephantAction.Assets.ShowAssetFilters -> {
                state.copy(
                    drawerState = DrawerState(
                        isPresented = true,
                        contentStack = listOf(
                            DrawerContent.Assets.List(state.viewableGuid ?: ""),
                            DrawerContent.Assets.Filters
                        )
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Logged before the commit, so Current still shows the pre-transition state. The message
        // strings, including the class-name lists of both stacks, are plain arguments and so are
        // built on every update.
        Logging.debug("ESM", "Current State: $state")
        Logging.debug("ESM", "Current Drawer Stack: ${state.drawerState.contentStack.map { it::class.simpleName }}")
        Logging.debug("ESM", "Action: $action")
        Logging.debug("ESM", "Next Drawer Stack: ${newState.drawerState.contentStack.map { it::class.simpleName }}")
        Logging.debug("ESM", "Next State: $newState")

        // Effects collected here are dispatched only after the state commit and stateCallback, and
        // the order they are added is the order they are dispatched.
        val effects = mutableListOf<ElephantEffect>()

        // This second when selects on the action type only and reads the old state, which lets
        // tool toggles and FocusObject compare against values the new state has already
        // overwritten. Calls into pinStateMachine made here happen before the state commit and
        // before any effect is dispatched.
        when (action) {
            is ElephantAction.Selection.ClearSelectedObject -> {
                effects.add(ElephantEffect.Selection.ClearSelectedObject)
            }
            is ElephantAction.Home -> {
                effects.add(ElephantEffect.Home)
                effects.add(ElephantEffect.EmitEvent(ElephantEvent._HomeTapped))
            }
            is ElephantAction.DrawerAction -> {
                // The dismissal event is emitted for Dismiss, and for Toggle only when the drawer
                // was open before this action, so the toggle is closing it.
                if (action.action is DrawerAction.Dismiss ||
                    (action.action is DrawerAction.Toggle && state.drawerState.isPresented)
                ) {
                    effects.add(ElephantEffect.EmitEvent(ElephantEvent.DrawerDismissed))
                }
                // Further drawer effects depend on the top of the old stack, not the one
                // handleAction produced.
                addEffectsByDrawerAction(effects, action.action)
            }
            is ElephantAction.Property.LoadForCurrentObject -> {
                (state.collectionState as? ViewableCollectionState.Loaded)?.let {
                    // A property request needs both a loaded collection and a selected object; if
                    // either is missing, the drawer shows EmptyCategories and no request is made.
                    state.selectedObjectId?.let { selectedObjectId ->
                        effects.add(
                            ElephantEffect.LoadProperties(
                                collection = it.collection,
                                objectID = selectedObjectId
                            )
                        )
                    }
                }
            }
            is ElephantAction.HideObject -> {
                effects.add(
                    ElephantEffect.AddHiddenObject(
                        action.objectId,
                        action.recursive
                    )
                )
            }
            is ElephantAction.UnhideObject -> {
                effects.add(
                    ElephantEffect.RemoveHiddenObject(
                        action.objectId,
                        action.recursive
                    )
                )
            }
            is ElephantAction.SetAllObjectsVisibility -> {
                effects.add(
                    ElephantEffect.SetAllObjectsVisibility(action.visible)
                )
            }
            is ElephantAction.ResetUnifiedViewpoint -> {
                // The old mode decides this, so pins are made visible again only when leaving
                // AssetsMode; the reset effect is queued in every case.
                if (state.mode == Mode.AssetsMode) {
                    effects.add(ElephantEffect.SetAllPinsVisible(true))
                }
                effects.add(ElephantEffect.ResetUnifiedViewpoint)
            }
            is ElephantAction.SaveUnifiedViewpoint -> {
                effects.add(ElephantEffect.SaveUnifiedViewpoint)
            }
            is ElephantAction.ApplyUnifiedViewpoint -> {
                effects.add(ElephantEffect.ApplyUnifiedViewpoint)
            }
            is ElephantAction.IsolateObject -> {
                effects.add(
                    ElephantEffect.IsolateObject(action.objectId)
                )
            }
            is ElephantAction.IsolateObjects -> {
                effects.add(
                    ElephantEffect.IsolateObjects(action.objectIds)
                )
            }
            is ElephantAction.FocusObject -> {
                // Focus is requested only when a context menu was showing before this action, that
                // is, after an object had been tapped; the new state has already cleared it.
                if (state.contextMenuPresentation != null) {
                    effects.add(ElephantEffect.FocusObject)
                }
            }

            is ElephantAction.AttachViewable -> {
                // The attach effect carries state.pendingPinSelection along with the viewable and
                // its info.
                effects.add(ElephantEffect.AttachViewable(
                    action.viewable, action.viewableInfo, state.pendingPinSelection
                ))
                // The pin state machine learns the viewable guid here, after the attach effect is
                // queued but before any effect is dispatched.
                pinStateMachine.action(PinAction.Internal.SetViewableGuid(action.viewableInfo.guid))
            }

            is ElephantAction.DetachViewable -> {
                effects.add(ElephantEffect.DetachViewable)
            }

            is ElephantAction.DetachViewableCollection -> {
                // Reads the old collection, because newState already marks it NotLoaded.
                if (state.collectionState is ViewableCollectionState.Loaded) {
                    val collection = (state.collectionState as ViewableCollectionState.Loaded).collection
                    effects.add(ElephantEffect.DetachViewableCollection(collection))
                }
            }
            is ElephantAction.LoadBubbleCollection -> {
                effects.add(
                    ElephantEffect.LoadBubbleCollection(
                        action.bubblePath,
                        action.dbPath,
                        action.texturePath,
                        action.loadOptions
                    )
                )
            }

            is ElephantAction.LoadPdfCollection -> {
                effects.add(ElephantEffect.LoadPdfCollection(action.bubblePath))
            }

            is ElephantAction.LoadViewable -> {
                (state.collectionState as? ViewableCollectionState.Loaded)?.let {
                    // The load effect is emitted only for a loaded collection and carries the
                    // pending pin selection from the state.
                    effects.add(ElephantEffect.LoadViewable(
                        it.collection, action.viewableInfo, state.pendingPinSelection
                    ))
                    // Reloading the viewable that is already current, matched by guid, also
                    // deselects the current pin.
                    if (state.viewableGuid == action.viewableInfo.guid) {
                        pinStateMachine.action(PinAction.DeselectCurrentPin)
                    }
                }
            }

            is ElephantAction.HideContextMenu -> {
                effects.add(ElephantEffect.Selection.ClearSelectedObject)
            }

            is ElephantAction.ToggleMeasureTool -> {
                // Only a real transition produces an effect; repeating the current value does
                // nothing.
                if (!state.isMeasureEnabled && action.enabled) {
                    effects.add(ElephantEffect.ToggleMeasureTool(true))
                } else if (state.isMeasureEnabled && !action.enabled) {
                    effects.add(ElephantEffect.ToggleMeasureTool(false))
                }
            }

            is ElephantAction.ToggleLaserMeasureTool -> {
                if (!state.isLaserMeasureEnabled && action.enabled) {
                    effects.add(ElephantEffect.ToggleLaserMeasureTool(true))
                } else if (state.isLaserMeasureEnabled && !action.enabled) {
                    effects.add(ElephantEffect.ToggleLaserMeasureTool(false))
                }
            }

            is ElephantAction.IssueTypeSelected -> {
                // The pushpin enable effect is sent here, once an issue type is chosen, rather
                // than when the tool is toggled on.
                effects.add(ElephantEffect.TogglePushpinTool(true))
            }

            is ElephantAction.CreatePin -> {
                // Layer issue type onto the action as we resolve the CreatePin action
                val pendingIssueType = state.pendingIssueType
                // A pin needs both a type from IssueTypeSelected and a Loaded viewable; if either
                // is missing the request is logged and dropped, and no effect is emitted.
                val viewableState = state.viewableState as? ViewableState.Loaded
                if (pendingIssueType != null && viewableState != null) {
                    pinStateMachine.action(PinAction.Internal.CreatePin(
                        viewableState.viewableInfo,
                        action.position,
                        action.objectId,
                        type = pendingIssueType
                    ))
                } else {
                    Logging.error("ElephantStateMachine",
                        "CreatePin requested without pending issue type and/or loaded viewable")
                }
            }

            is ElephantAction.TogglePushpinTool -> {
                // Only disabling an enabled tool emits an effect here; enabling goes through the
                // issue-type flow instead.
                if (state.isPushpinEnabled && !action.enabled) {
                    effects.add(ElephantEffect.TogglePushpinTool(false))
                }
            }

            is ElephantAction.SectionObject -> {
                effects.add(ElephantEffect.AddSectionPlane)
            }
            is ElephantAction.ClearSection -> {
                effects.add(ElephantEffect.ClearSectionPlanes)
            }

            is ElephantAction.SelectViewpoint -> {
                // Viewpoint selection deselects any pin first and then queues the viewpoint
                // effect.
                pinStateMachine.action(PinAction.DeselectCurrentPin)
                effects.add(ElephantEffect.SelectViewpoint(action.guid))
            }

            is ElephantAction.Developer.SimulateCrashForDebugging -> {
                effects.add(ElephantEffect.SimulateCrashForDebugging)
            }

            is ElephantAction.HandGesturesSplashScreenButtonClicked -> {
                val event = ElephantEvent.HandGesturesSplashScreenButtonClicked(action.buttonType)
                effects.add(ElephantEffect.EmitEvent(event))
            }

            ElephantAction.SendFeedback -> {
                effects.add(ElephantEffect.EmitEvent(ElephantEvent.SendFeedback))
            }

            is ElephantAction.SetDisplayUnit -> {
                // As in the state branch, Invalid units produce nothing; a valid unit both sets
                // the viewer unit and emits a DisplayUnitChanged event for listeners.
                if (action.unit != DisplayUnits.Invalid) {
                    effects.add(ElephantEffect.SetDisplayUnit(action.unit))
                    effects.add(ElephantEffect.EmitEvent(ElephantEvent.DisplayUnitChanged(action.unit)))
                }
            }
            is ElephantAction.Internal.SyncSettings -> {
                // Re-sends the stored unit to the viewer unless it is Invalid; no event is emitted
                // for a sync.
                val displayUnit = state.displayUnit
                if (displayUnit != DisplayUnits.Invalid) {
                    effects.add(ElephantEffect.SetDisplayUnit(displayUnit))
                }
            }
            is ElephantAction.DoUserPromptAction -> {
                effects.add(ElephantEffect.DoUserPromptAction(action.userAction))
            }
            is ElephantAction.SetBetaBannerVisibility -> {
                effects.add(
                    ElephantEffect.EmitEvent(
                        ElephantEvent.BetaBannerVisibilityChanged(action.isVisible)
                    )
                )
            }
            is ElephantAction.Internal.ObjectVisibilityChanged -> {
                // The refresh runs only when isContentDisplayed reports a model browser, and each
                // browser entry gets its own page request.
                if (state.drawerState.isContentDisplayed(DrawerContent.ModelBrowser::class)) {
                    updateModelBrowserContentStack(effects)
                }
            }
            is ElephantAction.ModelBrowser.ToggleHideAllMode -> {
                effects.add(
                    ElephantEffect.SetAllObjectsVisibility(action.isInHideAllMode)
                )
            }
            is ElephantAction.ModelBrowser.RequestPageData -> {
                effects.add(
                    ElephantEffect.RequestModelBrowserPageData(action.objectId)
                )
            }
            is ElephantAction.Levels.SelectLevel -> {
                effects.add(
                    ElephantEffect.SelectLevel(action.guid)
                )
            }
            is ElephantAction.Levels.ClearSelection -> {
                effects.add(
                    ElephantEffect.ClearLevelSelection
                )
            }
            is ElephantAction.Pin -> {
                // Forwarded unchanged, after this machine has computed its own pin-derived state
                // above.
                pinStateMachine.action(action.action)
            }
            is ElephantAction.SaveState -> {
                // Saving needs both a loaded collection and a current viewable guid; each missing
                // piece logs its own warning and emits nothing.
                val collectionState = state.collectionState
                if (collectionState is ViewableCollectionState.Loaded) {
                    val guid = state.viewableGuid
                    if (guid != null) {
                        effects.add(ElephantEffect.SaveState(
                            action.stateToken, collectionState.collection, guid
                        ))
                    } else {
                        Logging.warn("ESM", "Cannot save state without a loaded viewable")
                    }
                } else {
                    Logging.warn("ESM", "Cannot save state without a loaded collection")
                }
            }
            is ElephantAction.RestoreState -> {
                effects.add(ElephantEffect.RestoreState(action.stateToken))
            }
            ElephantAction.CleanupState -> {
                effects.add(ElephantEffect.CleanupState)
            }
            is ElephantAction.Internal.StateProgressUpdated -> {
                effects.add(ElephantEffect.EmitEvent(
                    ElephantEvent.StateProgressUpdated(action.stateProgress)
                ))
            }
            is ElephantAction.ModelBrowser.PageDataReceived -> {
                effects.add(
                    ElephantEffect.SetModelBrowserPageData(action.jsonString)
                )
            }
            is ElephantAction.Assets.ShowAssetList -> {
                // Entering the asset list from outside AssetsMode deselects the current pin and
                // hides all pins; the object selection is cleared in every case.
                if (state.mode != Mode.AssetsMode) {
                    pinStateMachine.action(PinAction.DeselectCurrentPin)
                    effects.add(ElephantEffect.SetAllPinsVisible(false))
                }
                effects.add(ElephantEffect.Selection.ClearSelectedObject)
            }
            is ElephantAction.Assets.ApplyAssetsColor -> {
                if (state.mode == Mode.Default) {
                    effects.add(
                        ElephantEffect.ApplyAssetsColor(
                            action.payload,
                            treatmentFlags = TreatmentFlags.All.flags,
                            toolExceptions = ToolExceptions.Sectioning.flags
                        )
                    )
                } else {
                    effects.add(
                        ElephantEffect.ApplyAssetsColor(
                            action.payload,
                            treatmentFlags = TreatmentFlags.Material.flags or
                                TreatmentFlags.Visibility.flags
                        )
                    )
                }
            }
            is ElephantAction.Assets.UpdateAssetsColor -> {
                // Updates always use TreatmentFlags.None and, unlike ApplyAssetsColor, never
                // change the mode.
                effects.add(
                    ElephantEffect.ApplyAssetsColor(
                        action.payload,
                        treatmentFlags = TreatmentFlags.None.flags
                    )
                )
            }
            is ElephantAction.Assets.ShowAsset -> {
                // Selection comes before focus, so the viewer focuses the asset's object once it
                // is selected.
                effects.addAll(
                    listOf(
                        ElephantEffect.SelectObject(action.asset.dbId),
                        ElephantEffect.FocusObject
                    )
                )
            }
            else -> {
                // UI only, do nothing for now
            }
        }

        // Uses equals on the two states. When they are equal, the drawer top is not refreshed and
        // stateCallback is skipped, but queued effects are still dispatched below.
        if (state != newState) {
            // Example: old id 42 and new id null add ModelObjectSelectionChanged(null), after all
            // effects the action itself produced.
            if (state.selectedObjectId != newState.selectedObjectId) {
                effects.add(
                    ElephantEffect.EmitEvent(
                        ElephantEvent.ModelObjectSelectionChanged(newState.selectedObjectId)
                    )
                )
            }

            // Update selected pin for issue details content, if applicable
            val newDrawerState = newState.drawerState
            // Only the top entry is rewritten; IssueDetails entries lower in the stack keep their
            // pin.
            val lastContent = newDrawerState.contentStack.lastOrNull()
            val newContent = when (lastContent) {
                null -> {
                    newDrawerState.contentStack
                }

                else -> {
                    val topOfStack = when (lastContent) {
                        is DrawerContent.IssueDetails -> {
                            // Takes the first value from the pin state flow, suspending until one
                            // is available, and swaps in its selected pin when there is one.
                            // Example: [IssuesList(g), IssueDetails(pin A)] with pin B selected
                            // becomes [IssuesList(g), IssueDetails(pin B)]; with no selected pin
                            // the entry is left unchanged.
                            val selectedPin = pinStateMachine.states.first().selectedPin
                            if (selectedPin != null) {
                                lastContent.copy(pin = selectedPin)
                            } else {
                                lastContent
                            }
                        }
                        else -> lastContent
                    }
                    if (newDrawerState.contentStack.isEmpty()) {
                        newDrawerState.contentStack
                    } else {
                        newDrawerState.contentStack.dropLast(1) + topOfStack
                    }
                }
            }

            // The only assignment to state; it happens after every effect rule has run against the
            // old state, and the commit includes the refreshed drawer top.
            state = newState.copy(drawerState = newDrawerState.copy(contentStack = newContent))

            // The callback receives the committed state, including the drawer fix-up, not the raw
            // newState.
            stateCallback(state)
        }

        // Effects go out one at a time in the order they were added, after the state callback, and
        // also when the state did not change.
        effects.forEach {
            Logging.debug("ESM", "Dispatching $it")
            effectCallback(it)
        }
    }

    /**
     * Works on the old stack. It adds effects only for Back while an Assets entry is on top and an
     * asset list is displayed: pins are made visible again and the viewpoint is reset, alongside
     * the return to Default made by updateElephantModeByDrawerAction.
     */
    private fun addEffectsByDrawerAction(
        effects: MutableList<ElephantEffect>,
        action: DrawerAction
    ) {
        when (state.drawerState.contentStack.lastOrNull()) {
            is DrawerContent.Assets -> {
                effects.addAll(when (action) {
                    is DrawerAction.Back -> {
                        if (state.drawerState.isContentDisplayed(DrawerContent.Assets.List::class)) {
                            listOf(
                                ElephantEffect.SetAllPinsVisible(true),
                                ElephantEffect.ResetUnifiedViewpoint
                            )
                        } else {
                            emptyList()
                        }
                    }
                    else -> emptyList()
                })
            }
            else -> {}
        }
    }

    /**
     * Back while isContentDisplayed reports an asset list returns the mode to Default; every other
     * case, and every other drawer action, keeps the current mode.
     */
    private fun updateElephantModeByDrawerAction(action: DrawerAction, current: ElephantState): Mode {
        return when (action) {
            is DrawerAction.Back -> {
                if (current.drawerState.isContentDisplayed(DrawerContent.Assets.List::class)) {
                    Mode.Default
                } else {
                    current.mode
                }
            }
            else -> current.mode
        }
    }

    /**
     * Issues one page request per model-browser entry, whether or not it is on top, each using
     * that entry's root id; it reads the old state's drawer stack.
     */
    private fun updateModelBrowserContentStack(effects: MutableList<ElephantEffect>) {
        for (idx in state.drawerState.contentStack.indices) {
            val entry = state.drawerState.contentStack[idx]
            if (entry is DrawerContent.ModelBrowser) {
                effects.add(
                    ElephantEffect.RequestModelBrowserPageData(entry.rootId)
                )
            }
        }
    }

    /**
     * Registers a processor that is given every action, together with the current state,
     * before the action is handled.
     *
     * @param actionProcessor The processor to be added to the list.
     */
    public fun registerActionProcessor(
        actionProcessor: ActionProcessor<ElephantAction, ElephantState>
    ) {
        // New processors are appended, so each runs after those registered earlier on every
        // following update.
        actionProcessors.add(actionProcessor)
    }
}
