/*
 * Connects the viewer drawer bottom sheet to several Mobius-style stores and to the hosting
 * LmvWebFragment. After onStart, drawer UI actions go to ViewerDrawerMobius or
 * BIMPropertiesMobius. Render states come back to the drawer, and drawer events are routed to the
 * level controller, the toolbar store, LmvMobius visibility actions and the beta banner. The host
 * pushes viewer data in through onSheetsReady, onLevelsReady and onModelTreeReady, which parse it
 * and dispatch it into the drawer store. Subscriptions are collected in the inherited disposables,
 * and view() supplies the fragment for levels, first-person and clipboard work.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.evrinex.analyticslib.LevelAction
import com.evrinex.analyticslib.SavedViewAction
import com.evrinex.analyticslib.ViewsAction
import com.evrinex.analyticslib.ViewsViewableType
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.evrinex.lmv.bridge.LmvWebFragment
import com.evrinex.lmv.bridge.model.Level
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.beta.sendElephantBetaFeedback
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.Action
import com.ixlebex.android.lmv.LmvMobius
import com.ixlebex.android.lmv.bim.BIMListItem
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.BIMPropertyAction.FocusOnAnnotation
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius.Event.CopyToClipboard
import com.ixlebex.android.lmv.databinding.FragmentLmvBinding
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius
import com.ixlebex.android.lmv.ui.viewerdrawer.SearchEventType.CANCELLED
import com.ixlebex.android.lmv.ui.viewerdrawer.SearchEventType.NO_RESULTS
import com.ixlebex.android.lmv.ui.viewerdrawer.SearchEventType.STARTED
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.SetObjectPropertiesItemTitle
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Closed
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Initial
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Items2D
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Items3D
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Levels
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.MeasureUnits
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.ModelBrowser
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.ObjectProperties
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Settings
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.ViewCategories
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.DrawerState.Viewpoints
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ChangeOrientation
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ClearLevelSelection
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.CloseMeasurementTool
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ExtractViewpoints
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.HideInstance
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.HideKeyboard
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.JumpToFloor
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.PopObjectProperties
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ResetSelectedMeasureUnit
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.SelectLevel
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.SendBetaFeedback
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.SetFloorArrowDownEnabled
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.SetFloorArrowUpEnabled
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ShowInstance
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Event.ToggleBetaViewer
import io.reactivex.rxkotlin.addTo
import org.json.JSONArray
import javax.inject.Inject

/**
 * The constructor is private, so in the shown code instances are built only through the nested
 * Factory. isPortrait is used only once, during construction, and is not kept as a field.
 */
class ViewerDrawerPresenter private constructor(
    private val binding: FragmentLmvBinding,
    private val lmvMobius: LmvMobius,
    private val toolbarMobius: LmvToolbarMobius,
    private val viewerDrawerMobius: ViewerDrawerMobius,
    private val bimPropertiesMobius: BIMPropertiesMobius,
    private val projectFlags: ProjectFlags,
    private val documentUid: String,
    private val betaBannerViewModel: BetaBannerViewModel,
    private val preferences: Preferences,
    isPortrait: Boolean
) : BasePresenter<LmvWebFragment>() {

    init {
        // Runs at construction, so the store already knows the orientation before onStart
        // subscribes to its render stream.
        viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.SetOrientation(isPortrait))
    }

    override fun onStart() {
        // Drawer wiring comes before BIM wiring, and the dim touch listener is installed last.
        // Each call only registers listeners, so nothing here blocks.
        subscribeToViewerDrawerMobius()
        subscribeToBimPropertiesMobius()
        setOnTouchOutsideListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchOutsideListener() {
        // The safe call leaves layouts without a dim view untouched. Returning true while the dim
        // is visible consumes every touch on it, so taps do not reach the viewer underneath; once
        // it is hidden, touches pass through.
        binding.viewerDrawerContainer.backgroundDim?.apply {
            setOnTouchListener { _, _ ->
                visibility == View.VISIBLE
            }
        }
    }

    private fun subscribeToViewerDrawerMobius() {
        // Wires the drawer both ways: store render states go to the drawer, and drawer clicks,
        // actions and search events go back into the stores or into analytics effects.
        val viewerDrawer = binding.viewerDrawerContainer.viewerDrawer
        viewerDrawerMobius.renderDataStream
            .subscribe { state ->
                when (state.drawerState) {
                    is ObjectProperties -> {
                        // A null objectProperties counts as not first level, so no focus action is
                        // sent.
                        val isFirstLevel = state.objectProperties?.isFirstLevel ?: false
                        // The annotation is focused only at the first level of the properties
                        // stack. Deeper levels render without moving focus, and a null annotation
                        // is skipped.
                        if (isFirstLevel) {
                            state.objectProperties?.annotation?.let {
                                bimPropertiesMobius.dispatch(FocusOnAnnotation(it))
                            }
                        }
                    }
                    // These drawer states need no side effect before rendering. They are listed
                    // one by one instead of folded into an else.
                    Closed,
                    is Initial,
                    Items2D,
                    Items3D,
                    Levels,
                    ModelBrowser,
                    ViewCategories,
                    Viewpoints,
                    Settings,
                    MeasureUnits -> {
                    }
                }
                // Rendering happens after the focus dispatch, so the BIM store has already
                // received FocusOnAnnotation when the drawer draws an ObjectProperties state.
                viewerDrawer.renderState(state)
            }.addTo(disposables)

        // Tablets skip the bottom-sheet callback. On other devices, the filter and firstElement
        // add it exactly once, on the first emission where the drawer is attached to the window.
        if (!viewerDrawer.isTablet()) {
            viewerDrawer.attachedToWindow
                .filter { it }
                .firstElement()
                .subscribe { addViewerDrawerStateCallback() }
                .addTo(disposables)
        }

        // Drawer actions and object-property actions are forwarded unchanged to their stores; the
        // presenter adds no logic in between.
        viewerDrawer.drawerActionObservable
            .subscribe { viewerDrawerMobius.dispatch(it) }
            .addTo(disposables)

        viewerDrawer.objectPropertiesActionObservable
            .subscribe { bimPropertiesMobius.dispatch(it) }
            .addTo(disposables)

        // doOnError only prints. The error still ends the stream, and this subscribe has no error
        // handler. Event types not listed below fall into the empty else.
        viewerDrawerMobius.eventRelay
            .doOnError { println("ViewerDrawerPresenter drawer event => $it") }
            .subscribe { event ->
                when (event) {
                    is ChangeOrientation -> {
                        // The drawer view gets the expanded flag carried by the event and adjusts
                        // its own layout.
                        binding.viewerDrawerContainer.viewerDrawer.changeOrientation(event.isDrawerExpanded)
                    }
                    HideKeyboard -> {
                        viewerDrawer.hideKeyboard()
                    }
                    is SelectLevel -> {
                        // The chosen LevelItem goes to the fragment's levels controller by its
                        // index.
                        selectLevel(event.levelItem)
                    }
                    is ClearLevelSelection -> {
                        clearLevelSelection()
                    }
                    is ExtractViewpoints -> {
                        // The viewpoint list is rebuilt from the current sheet guid and both
                        // cached sheet lists, as extractViewpoints below shows.
                        extractViewpoints(
                            event.currentSheetGuid,
                            event.sheet2DList,
                            event.sheet3DList
                        )
                    }
                    is JumpToFloor -> {
                        jumpToFloor(event.index)
                    }
                    is SetFloorArrowUpEnabled -> {
                        // Floor-arrow enablement is relayed as toolbar events, while the
                        // measurement close further down uses toolbarMobius.dispatch with an
                        // action.
                        toolbarMobius.event(LmvToolbarMobius.Event.SetFloorArrowUpEnabled(event.enabled))
                    }
                    is SetFloorArrowDownEnabled -> {
                        toolbarMobius.event(LmvToolbarMobius.Event.SetFloorArrowDownEnabled(event.enabled))
                    }
                    is PopObjectProperties -> {
                        bimPropertiesMobius.dispatch(BIMPropertyAction.Pop)
                    }
                    is ShowInstance -> {
                        // Show and hide requests from the drawer are tagged with the PANEL origin
                        // before they go to the viewer store.
                        lmvMobius.dispatch(
                            Action.ShowObject(
                                event.key,
                                VisibilityActionOrigin.PANEL
                            )
                        )
                    }
                    is HideInstance -> {
                        lmvMobius.dispatch(
                            Action.HideObject(
                                event.key,
                                VisibilityActionOrigin.PANEL
                            )
                        )
                    }
                    is ResetSelectedMeasureUnit -> {
                        // The measure-unit selection for the event's document is reset directly on
                        // the view, without going through the store.
                        binding.viewerDrawerContainer.viewerDrawer.resetSelectedMeasureUnit(event.documentUid)
                    }
                    is CloseMeasurementTool -> {
                        toolbarMobius.dispatch(LmvToolbarMobius.Action.DeactivateMeasurement)
                    }
                    is ToggleBetaViewer -> {
                        // The toggle updates the banner view model and then shows or hides the
                        // banner view right away with the same flag.
                        betaBannerViewModel.setBetaToggleChecked(event.enable)
                        setBetaBannerVisibility(event.enable)
                    }
                    is SendBetaFeedback -> {
                        // Feedback is launched with the drawer view's context.
                        sendElephantBetaFeedback(viewerDrawer.context)
                    }
                    else -> {}
                }
            }.addTo(disposables)

        // The click streams carry booleans, and only true emissions act. Back returns the store to
        // its previous drawer state.
        viewerDrawer.backClicked
            .filter { it }
            .subscribe { viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ShowPreviousState) }
            .addTo(disposables)

        viewerDrawer.closeClicked
            .filter { it }
            .subscribe {
                viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.CloseBottomSheet)
            }
            .addTo(disposables)

        viewerDrawer.doneClicked
            .filter { it }
            .subscribe {
                // Done saves the measure unit under this presenter's documentUid. It goes through
                // action() rather than dispatch().
                viewerDrawerMobius.action(
                    ViewerDrawerMobius.Action.SaveMeasureUnit(
                        documentUid
                    )
                )
            }
            .addTo(disposables)

        viewerDrawer.cancelClicked
            .filter { it }
            .subscribe {
                // Cancel only resets the drawer's measure-unit selection for documentUid and sends
                // nothing to the store.
                binding.viewerDrawerContainer.viewerDrawer.resetSelectedMeasureUnit(
                    documentUid
                )
            }
            .addTo(disposables)

        // Turns drawer search events into analytics effects, chosen by the drawer state the event
        // carries. For example, STARTED while in Items3D sends TrackViewSearch(SEARCH, CASE3D).
        viewerDrawer.searchEventObservable
            .subscribe {
                val currentState = it.state
                when {
                    currentState is Items2D -> {
                        val action = when (it.eventType) {
                            STARTED -> ViewsAction.SEARCH
                            CANCELLED -> ViewsAction.CANCEL
                            NO_RESULTS -> ViewsAction.NORESULTS
                        }
                        viewerDrawerMobius.effect(
                            ViewerDrawerMobius.Effect.TrackViewSearch(action, ViewsViewableType.CASE2D)
                        )
                    }
                    currentState is Items3D -> {
                        val action = when (it.eventType) {
                            STARTED -> ViewsAction.SEARCH
                            CANCELLED -> ViewsAction.CANCEL
                            NO_RESULTS -> ViewsAction.NORESULTS
                        }
                        viewerDrawerMobius.effect(
                            ViewerDrawerMobius.Effect.TrackViewSearch(action, ViewsViewableType.CASE3D)
                        )
                    }
                    // Levels and Viewpoints track only STARTED and CANCELLED. For NO_RESULTS,
                    // return@subscribe leaves this emission without sending any effect.
                    currentState is Levels -> {
                        val action = when (it.eventType) {
                            STARTED -> LevelAction.SEARCH
                            CANCELLED -> LevelAction.CANCEL
                            else -> return@subscribe
                        }
                        viewerDrawerMobius.effect(ViewerDrawerMobius.Effect.TrackLevelSearch(action))
                    }
                    currentState is Viewpoints -> {
                        val action = when (it.eventType) {
                            STARTED -> SavedViewAction.SEARCH
                            CANCELLED -> SavedViewAction.CANCEL
                            else -> return@subscribe
                        }
                        viewerDrawerMobius.effect(ViewerDrawerMobius.Effect.TrackViewpointSearch(action))
                    }
                    // Search events in these states are not tracked.
                    currentState is Closed || currentState is Initial || currentState is ModelBrowser || currentState is ObjectProperties || currentState is ViewCategories || currentState is Settings || currentState is MeasureUnits -> {
                    }
                }
            }
            .addTo(disposables)
            .addTo(disposables)
    }

    private fun subscribeToBimPropertiesMobius() {
        // Of the BIM store events, only CopyToClipboard is handled here.
        bimPropertiesMobius.eventRelay
            .subscribe {
                when (it) {
                    is CopyToClipboard -> {
                        copyToClipboard(it.text)
                    }
                }
            }
            .addTo(disposables)

        // Empty item lists are dropped. Each non-empty list is expected to contain a HeaderButton,
        // which supplies the drawer title and the first-level flag.
        bimPropertiesMobius.itemsToDisplay
            .filter { it.isNotEmpty() }
            .subscribe {
                val headerButton: BIMListItem.HeaderButton =
                    it.firstOrNull { it is BIMListItem.HeaderButton } as BIMListItem.HeaderButton
                // The header text is resolved with the fragment's resources, so this needs an
                // attached view.
                viewerDrawerMobius.dispatch(
                    SetObjectPropertiesItemTitle(
                        headerButton.header(view().resources),
                        headerButton.isFirstLevel
                    )
                )
                // The header button is removed before the items are handed to the drawer, so the
                // list shows property rows only.
                binding.viewerDrawerContainer.viewerDrawer.setObjectPropertiesItems(
                    it.filter { it !is BIMListItem.HeaderButton }
                )
            }
            .addTo(disposables)
    }

    fun onSheetsReady(sheets2D3D: Pair<JSONArray, JSONArray>) {
        // The pair's first array holds the 2D views and its second the 3D views; both are parsed
        // with the same routine.
        val sheets2DList = extract2D3DViews(sheets2D3D.first)
        val sheets3DList = extract2D3DViews(sheets2D3D.second)

        viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.SetViews2DAnd3D(sheets2DList, sheets3DList))

        // Header click listeners are set only once sheets arrive. The drawer button becomes
        // visible last, after the store already holds the views.
        binding.header.viewerDrawerButton.setOnClickListener {
            viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ShowViewerDrawer)
        }

        binding.header.settingsButton.setOnClickListener {
            viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ShowSettings)
        }

        binding.header.viewerDrawerButton.visibility = View.VISIBLE
    }

    /**
     * This is public, and it is also called from the ToggleBetaViewer event handler.
     */
    fun setBetaBannerVisibility(isVisible: Boolean) {
        binding.betaBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun addViewerDrawerStateCallback() {
        val viewerDrawerContainer = binding.viewerDrawerContainer
        // A collapsed or expanded sheet shows the dim, and a hidden sheet removes it and closes
        // the drawer in the store. Other states, such as dragging or settling, change nothing.
        viewerDrawerContainer.viewerDrawer.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> {
                        viewerDrawerContainer.backgroundDim?.visibility = View.VISIBLE
                        // post sends the visibility dispatch as a later message on the root view,
                        // outside this state callback.
                        viewerDrawerContainer.root.post {
                            lmvMobius.dispatch(Action.SetBottomSheetVisibility(true))
                        }
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewerDrawerContainer.backgroundDim?.visibility = View.GONE
                        viewerDrawerContainer.root.post {
                            // Hiding the sheet by gesture closes the drawer store too, so its
                            // state matches the view before LmvMobius is told the sheet is gone.
                            viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.CloseBottomSheet)
                            lmvMobius.dispatch(Action.SetBottomSheetVisibility(false))
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    private fun selectLevel(levelItem: LevelItem) {
        // Selection uses the level's integer index, the same value that onLevelsReady copied from
        // Level.index.
        view().levelsController.selectLevel(levelItem.index)
    }

    private fun clearLevelSelection() {
        view().levelsController.clearLevelSelection()
    }

    private fun jumpToFloor(index: Int) {
        view().firstPersonTool.jumpToFloor(index)
    }

    fun onLevelsReady(levels: java.util.ArrayList<Level>) {
        // Each Level becomes a LevelItem whose first argument is the level index widened to Long.
        // For example, index 2 gives 2L and 2 as the two numeric fields.
        val levelItems = levels.map {
            LevelItem(
                it.index.toLong(),
                it.name,
                it.guid,
                it.index
            )
        }
        viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.SetLevels(levelItems))
        // The toolbar levels button is made visible when the mapped list is not empty according to
        // isLevelsEmpty.
        toolbarMobius.dispatch(LmvToolbarMobius.Action.SetLevelsButtonVisiblity(!levelItems.isLevelsEmpty()))
    }

    fun onModelTreeReady(modelTreeJson: String) {
        // The model tree JSON text goes into the store as an effect without being parsed here.
        viewerDrawerMobius.effect(ViewerDrawerMobius.Effect.LoadModelBrowserRootNode(modelTreeJson))
    }

    private fun extract2D3DViews(viewsJsonArray: JSONArray): List<Item2D3DView> {
        val mapper = JsonHelper.getMapper()
        // The array is turned back into JSON text and read as an Item2D3DViewList; the method
        // returns that list's items. Malformed JSON ends in whatever readValue throws.
        val list = mapper.readValue(
            viewsJsonArray.toString(),
            Item2D3DViewList::class.java
        )
        return list.items
    }

    private fun extractViewpoints(
        currentSheetGuid: String?,
        sheets2DList: List<Item2D3DView>,
        sheets3DList: List<Item2D3DView>
    ) {
        // A null current sheet guid does nothing. If no 2D or 3D view matches the guid, nothing is
        // dispatched either.
        if (currentSheetGuid != null) {
            val viewpoints = ArrayList<ViewpointItem>()
            // 2D views are searched before 3D views, so a guid present in both resolves to the 2D
            // entry.
            val view = sheets2DList.firstOrNull { it.guid == currentSheetGuid }
                ?: sheets3DList.firstOrNull { it.guid == currentSheetGuid }

            view?.let {
                // Viewpoints are collected only when the sheet has more than one child. A found
                // sheet with zero or one child still dispatches an empty list, which clears the
                // viewpoints.
                if (it.children != null && it.children.isNotEmpty() && it.children.size > 1) {
                    viewpoints.addAll(fillViewpointList(it.children, it.name, 0))
                }
                viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.SetViewpoints(viewpoints))
            }
        }
    }

    // Recursively flattens the view tree, skipping folders and entries named like the parent sheet
    private fun fillViewpointList(
        sheets: List<Item2D3DView>,
        name: String,
        index: Int
    ): List<ViewpointItem> {
        // The base case is reached when index has walked past the last sibling.
        if (index == sheets.size) {
            return emptyList()
        }

        val children: List<ViewpointItem> = emptyList()
        val view = sheets[index]

        // Children are flattened with index 0 and the same parent name, so the name filter applies
        // at every depth.
        val theseChildren = if (view.children != null && view.children.isNotEmpty()) {
            fillViewpointList(view.children, name, 0)
        } else {
            children
        }

        // Folders, and entries whose name equals the parent sheet's name, add nothing themselves,
        // but their children are still collected.
        val ownViewpointList = if (view.type != "folder" && view.name != name) {
            listOf(
                ViewpointItem(
                    guid = view.guid,
                    name = view.name,
                    id = view.guid,
                    type = view.type
                )
            )
        } else {
            emptyList()
        }
        val next = fillViewpointList(sheets, name, index + 1)
        // The order is this entry, then all following siblings, then this entry's children. For
        // siblings [A(child A1), B], the result is [A, B, A1]. Recursion depth grows with both the
        // sibling count and the nesting depth.
        return ownViewpointList + next + theseChildren
    }

    fun showObjectProperties(annotation: BIMObject?) {
        // A null annotation is passed through to the store as it is.
        viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ShowObjectProperties(annotation))
    }

    private fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager =
            view().requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is used both as the clip's label and as its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * The factory has no dependencies of its own; create passes every argument straight to the
     * private constructor in the same order.
     */
    class Factory @Inject constructor(){
        fun create(
            binding: FragmentLmvBinding,
            lmvMobius: LmvMobius,
            toolbarMobius: LmvToolbarMobius,
            viewerDrawerMobius: ViewerDrawerMobius,
            bimPropertiesMobius: BIMPropertiesMobius,
            projectFlags: ProjectFlags,
            documentUid: String,
            betaBannerViewModel: BetaBannerViewModel,
            preferences: Preferences,
            isPortrait: Boolean
        ) = ViewerDrawerPresenter(
            binding,
            lmvMobius,
            toolbarMobius,
            viewerDrawerMobius,
            bimPropertiesMobius,
            projectFlags,
            documentUid,
            betaBannerViewModel,
            preferences,
            isPortrait
        )
    }
}
