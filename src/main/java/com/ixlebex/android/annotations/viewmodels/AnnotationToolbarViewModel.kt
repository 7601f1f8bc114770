/*
 * Holds the annotation toolbar's UI state in four separately observed StateFlows: tool selection
 * and undo/redo, the color palette and its open popup, the floating favorite button, and surface
 * permissions. Toolbar calls arrive through ToolbarInteractor, update these flows and push
 * ToolbarEvent or palette events onto eventRelay for a subscriber to act on. onGlobalStateUpdate
 * feeds the other way, overwriting tool, mode, undo/redo, palette and calibration from the
 * editor's GlobalState. Permissions, flags and stored favorites load in a background coroutine at
 * construction, so until it finishes those fields keep their defaults.
 */
package com.ixlebex.android.annotations.viewmodels

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.ProgressTrackingPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * Constructor parameters are used directly; Factory supplies them when the ViewModel is obtained
 * through ViewModelProvider.
 */
class AnnotationToolbarViewModel(
    val analytics: V2AnnotationsAnalytics,
    val annotationRepository: V2AnnotationRepository,
    val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    val ptPermissionRepository: PTPermissionRepository,
    val assetsPermissionsManager: AssetsPermissionsManager,
    val projectFlags: ProjectFlags,
    val entitlementsProvider: EntitlementsProvider,
) : ViewModel(), ToolbarInteractor {

    /**
     * selectedTool equal to Tools.selection means no drawing tool is active. favoritedTools holds
     * tool names as strings, unlike FavoritesState.favorites, which holds Tool objects.
     */
    data class ToolbarState(
        val selectedTool: Tool = Tools.selection,
        val isInProgressTrackingMode: Boolean = false,
        val isInAssetsMode: Boolean = false,
        val isUndoEnabled: Boolean = false,
        val isRedoEnabled: Boolean = false,
        val isRedoVisible: Boolean = false,
        val isExpanded: Boolean = true,
        val favoritedTools: List<String> = emptyList(),
        val selectedToolPlacementRect: Rect? = null,
        val isDebugMode: Boolean = false,
    )

    /**
     * All permission and flag booleans start false until the init coroutine fills them.
     * calibrationContext stays UncalibratedContext until the first global state arrives, and
     * canCollapse is only changed by setCanCollapse.
     */
    data class SurfaceState(
        val surfaceUid: String? = null,
        val canCreateIssues: Boolean = false,
        val canCreateAssets: Boolean = false,
        val canBulkEditAssets: Boolean = false,
        val canConfigurePT: Boolean = false,
        val calibrationContext: CalibrationContext = UncalibratedContext,
        val canCollapse: Boolean = true,
        val canViewCombinedColorButton: Boolean = false,
        val canViewCombinedColorTextAttributes: Boolean = false,
        val canViewPhotoTool: Boolean = false,
        val canViewNewMeasurementTools: Boolean = false,
    )

    /**
     * toolToFavoriteOrUnfavorite is set by showFavoriteButton and is not cleared by
     * hideFavoriteButton, so it keeps the last tool the button was shown for.
     */
    data class FavoritesState(
        val showFavoriteButton: Boolean = false,
        val favorites: List<Tool> = emptyList(),
        val isSubmenuFavorite: Boolean = false,
        val favoritePlacementRect: Rect? = null,
        val toolToFavoriteOrUnfavorite: Tool? = null,
    )

    /**
     * Writes happen only through these private flows; the public properties below expose them as
     * read-only StateFlow.
     */
    private val _state = MutableStateFlow(ToolbarState())
    private val _colorState = MutableStateFlow(AnnotationParentMobius.ColorState())
    private val _favoritesState = MutableStateFlow(FavoritesState())
    private val _surfaceState = MutableStateFlow(SurfaceState())

    /**
     * PublishRelay has no replay, so events emitted before a subscriber attaches are dropped. It
     * carries both ToolbarEvent and AnnotationParentMobius.PaletteEvent values, hence the Any
     * type.
     */
    val eventRelay: Relay<Any> = PublishRelay.create()

    val state: StateFlow<ToolbarState> get() = _state.asStateFlow()
    val colorState: StateFlow<AnnotationParentMobius.ColorState> get() = _colorState.asStateFlow()
    val favoritesState: StateFlow<FavoritesState> get() = _favoritesState
    val surfaceState: StateFlow<SurfaceState> get() = _surfaceState

    /**
     * A plain snapshot of the current value for synchronous reads; it does not observe changes.
     */
    val toolbarState get() = _state.value

    init {
        // The permission, entitlement and flag reads run off the main thread, and the job is
        // cancelled with viewModelScope when the ViewModel is cleared. MutableStateFlow.update
        // reruns its lambda if another write lands in between, so the calls inside copy can run
        // more than once under contention.
        viewModelScope.launch(Dispatchers.Default) {
            _surfaceState.update {
                it.copy(
                    canCreateIssues = annotationRepository.canCreateIssues(),
                    canCreateAssets = assetsPermissionsManager.canCreateAssetMarkups(),
                    canBulkEditAssets = assetsPermissionsManager.canBulkEditAssetMarkups(),
                    canConfigurePT = ptPermissionRepository.hasPermission(
                        annotationRepository.getOxygenUid().uidString,
                        ProgressTrackingPermission.CONFIGURE
                    ),
                    canViewCombinedColorButton = v2AnnotationFeatureFlag.isCombinedColorViewEnabled,
                    canViewCombinedColorTextAttributes = v2AnnotationFeatureFlag.isCombinedColorTextAttributeEnabled,
                    canViewPhotoTool = entitlementsProvider.entitlementExists(EntitlementType.PHOTOS),
                    canViewNewMeasurementTools = v2AnnotationFeatureFlag.isAdditionalMeasurementToolsEnabled
                )
            }

            // A null result from the repository falls back to a one-item list holding the issue
            // stamp's name; a stored empty list stays empty.
            _state.update {
                it.copy(
                    favoritedTools =
                        annotationRepository.getMarkupToolbarFavoritedTools() ?: listOf(
                            DEFAULT_FAVORITE_TOOL_NAME
                        ),
                    isDebugMode = projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_DEBUG_MODE)
                )
            }
        }
    }

    /**
     * Clears only the open color popup; selection and the favorite button are left as they are.
     */
    fun closePopups() {
        _colorState.update { it.copy(colorPopup = null) }
    }

    override fun setCanCollapse(canCollapse: Boolean) {
        _surfaceState.update { it.copy(canCollapse = canCollapse) }
    }

    /**
     * Changing progress tracking mode always resets the tool to selection; isInAssetsMode is left
     * unchanged.
     */
    override fun setIsInProgressTrackingMode(isInProgressTrackingMode: Boolean) {
        _state.update {
            it.copy(selectedTool = Tools.selection, isInProgressTrackingMode = isInProgressTrackingMode)
        }
    }

    /**
     * Entering or leaving assets mode also turns progress tracking off and resets the tool to
     * selection.
     */
    override fun setIsInAssetsMode(isInAssetsMode: Boolean) {
        _state.update {
            it.copy(
                selectedTool = Tools.selection,
                isInProgressTrackingMode = false,
                isInAssetsMode = isInAssetsMode
            )
        }
    }

    // when the more menu "back" button is pressed, re-select the menu with its placement rect
    override fun moreMenuBackButton(moreMenu: Tool) {
        // If moreMenu is already the selected tool, selectTool takes its toggle branch and
        // deselects it instead.
        selectTool(
            moreMenu,
            state.value.selectedToolPlacementRect
        )
    }

    /**
     * Acts as a toggle: passing the tool that is already selected clears it back to
     * Tools.selection, and any other tool becomes selected with its placement rect. Events,
     * analytics and popup or favorite dismissal follow from which case was taken.
     */
    override fun selectTool(
        tool: Tool,
        selectedToolPlacementRect: Rect?,
        closeColorPopup: Boolean,
        dismissFavorite: Boolean
    ) {
        val oldState = state.value
        val newState =
            if (tool == state.value.selectedTool) {
                eventRelay.accept(ToolbarEvent.OnSelectionCleared)
                eventRelay.accept(ToolbarEvent.OnToolSelected(tool = Tools.selection))
                oldState.copy(
                    selectedTool = Tools.selection,
                    selectedToolPlacementRect = null
                )
            } else {
                // filter out issues stamp in analytics if there is no permission to create issues
                if (tool != Tools.issueStamp || surfaceState.value.canCreateIssues) {
                    analytics.toolbarToolSelected(tool)
                }
                oldState.copy(
                    selectedTool = tool,
                    selectedToolPlacementRect = selectedToolPlacementRect
                ).also {
                    // ToolMenu tools only open their menu in state; the subscriber receives
                    // OnToolSelected just for tools that are not menus.
                    if (tool !is ToolMenu) {
                        eventRelay.accept(ToolbarEvent.OnToolSelected(tool))
                    }
                }
            }

        if (closeColorPopup) {
            _colorState.update { it.copy(colorPopup = null) }
        }

        // Checked after both branches, so ShowAssetConfiguration is emitted whenever assetMenu is
        // passed, including when the call toggles it off.
        if (tool == Tools.assetMenu) {
            eventRelay.accept(ToolbarEvent.ShowAssetConfiguration)
        }

        // Only the tool and placement rect from the snapshot built from oldState are merged into
        // the current value. Redo is hidden on every selection, including deselection.
        _state.update {
            it.copy(
                selectedTool = newState.selectedTool,
                selectedToolPlacementRect = newState.selectedToolPlacementRect,
                isRedoVisible = false
            )
        }

        if (dismissFavorite) {
            hideFavoriteButton()
        }
    }

    /**
     * A second open of the same BORDER popup closes it: the favorite button is hidden and the
     * selection is cleared with closeColorPopup, which sets colorPopup back to null. Opening it
     * while another popup is showing replaces that popup.
     */
    override fun borderColorPopupOpened() {
        if (colorState.value.colorPopup == AnnotationParentMobius.ColorPopup.BORDER) {
            hideFavoriteButton()
            clearSelectedTool(closeColorPopup = true)
        } else {
            _colorState.update { it.copy(colorPopup = AnnotationParentMobius.ColorPopup.BORDER) }
        }
    }

    override fun expandToolbar(
        expand: Boolean,
        isUserAction: Boolean
    ) {
        _state.update {
            it.copy(isExpanded = expand)
        }

        // only log user interactions
        if (isUserAction) {
            analytics.expandToolbar(expand)
        }
    }

    /**
     * Same toggle as the border popup, keyed on FILL.
     */
    override fun fillColorPopupOpened() {
        if (colorState.value.colorPopup == AnnotationParentMobius.ColorPopup.FILL) {
            hideFavoriteButton()
            clearSelectedTool(closeColorPopup = true)
        } else {
            _colorState.update { it.copy(colorPopup = AnnotationParentMobius.ColorPopup.FILL) }
        }
    }

    /**
     * Only visibility, submenu flag and placement are reset; the favorites list and
     * toolToFavoriteOrUnfavorite are kept.
     */
    override fun hideFavoriteButton() {
        _favoritesState.update {
            it.copy(
                showFavoriteButton = false,
                isSubmenuFavorite = false,
                favoritePlacementRect = null
            )
        }
    }

    /**
     * The editor's state overrides local values. Tools.client is shown as selection, assets mode
     * is true only when activeMode is Mode.Assets, and undo/redo enablement is copied directly.
     * The chained also blocks just run the remaining updates in order.
     */
    fun onGlobalStateUpdate(globalState: GlobalState) {
        val tool = globalState.toolState.tool
        return _state.update {
            it.copy(
                selectedTool = if (tool == Tools.client) Tools.selection else tool,
                isInAssetsMode = (globalState.activeMode == Mode.Assets),
                isUndoEnabled = globalState.canUndo,
                isRedoEnabled = globalState.canRedo
            )
        }.also {
            // Overwrites any colors, opacities, widths or text size set locally through the select
            // methods with the palette's display values.
            _colorState.update {
                it.copy(
                    fillColor = globalState.palette.displayFillColor,
                    borderColor = globalState.palette.displayStrokeColor,
                    textColor = globalState.palette.displayTextColor,
                    textSize = globalState.palette.displayTextSize.toFloat(),
                    fillOpacity = globalState.palette.displayFillAlpha,
                    borderOpacity = globalState.palette.displayStrokeAlpha,
                    borderWidth = globalState.palette.displayStrokeWidth.toFloat()
                )
            }
        }.also {
            _surfaceState.update {
                it.copy(calibrationContext = globalState.calibrationContext)
            }
        }.also {
            // Every global state update hides the favorite button, so it stays visible only until
            // the editor's state next changes.
            hideFavoriteButton()
        }
    }

    /**
     * Updates the local palette at once and reports the choice through eventRelay; the next
     * GlobalState replaces it with the editor's value. Only the border and fill color setters log
     * analytics.
     */
    override fun selectBorderColor(color: AnnotationColor) {
        analytics.annotationToolbarStrokeColorSelect(color.type)
        _colorState.update { it.copy(borderColor = color) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnBorderColorSelected(color))
    }

    override fun selectBorderOpacity(alpha: Float) {
        _colorState.update { it.copy(borderOpacity = alpha) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnBorderOpacitySelected(alpha))
    }

    override fun selectBorderWidth(width: Float) {
        _colorState.update { it.copy(borderWidth = width) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnBorderWidthSelected(width))
    }

    /**
     * Local only: switching the picker type emits no event.
     */
    override fun selectColorType(colorType: AnnotationParentMobius.ColorPickerType) {
        _colorState.update { it.copy(colorPickerType = colorType) }
    }

    override fun selectFillColor(color: AnnotationColor) {
        analytics.annotationToolbarFillColorSelect(color.type)
        _colorState.update { it.copy(fillColor = color) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnFillColorSelected(color))
    }

    override fun selectFillOpacity(alpha: Float) {
        _colorState.update { it.copy(fillOpacity = alpha) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnFillOpacitySelected(alpha))
    }

    override fun selectTextColor(color: AnnotationColor) {
        _colorState.update { it.copy(textColor = color) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnTextColorSelected(color))
    }

    override fun selectTextSize(size: Float) {
        _colorState.update { it.copy(textSize = size) }
        eventRelay.accept(AnnotationParentMobius.PaletteEvent.OnTextSizeSelected(size))
    }

    override fun setFavoriteIsSubmenu(isSubmenuFavorite: Boolean) {
        _favoritesState.update { it.copy(isSubmenuFavorite = isSubmenuFavorite) }
    }

    override fun setFavoritePlacementRect(rect: Rect?) {
        _favoritesState.update { it.copy(favoritePlacementRect = rect) }
    }

    override fun setFavoriteTools(tools: List<Tool>) {
        _favoritesState.update { it.copy(favorites = tools) }
    }

    /**
     * Applies to the tool recorded by the last showFavoriteButton. The repository call returns the
     * new favorites list, which replaces favoritedTools, and the tool resets to selection without
     * emitting an event. With no recorded tool, nothing is stored, but the color popup is still
     * closed and the button still hidden.
     */
    override fun setFavoritedTool(favoriteTool: Boolean) {
        favoritesState.value.toolToFavoriteOrUnfavorite?.let { tool ->
            _state.update {
                it.copy(
                    selectedTool = Tools.selection,
                    isRedoVisible = false,
                    favoritedTools = annotationRepository.setMarkupToolbarFavoritedTools(
                        tool.name,
                        favoriteTool
                    )
                )
            }.also {
                if (favoriteTool) {
                    analytics.favorite(tool)
                } else {
                    analytics.unfavorite(tool)
                }
            }
        }
        _colorState.update { it.copy(colorPopup = null) }
        hideFavoriteButton()
    }

    override fun setRedoVisible(visible: Boolean) {
        _state.update { it.copy(isRedoVisible = visible) }
    }

    override fun setSelectedToolPlacementRect(rect: Rect?) {
        _state.update { it.copy(selectedToolPlacementRect = rect) }
    }

    override fun showFavoriteButton(
        tool: Tool,
        isSubmenuFavorite: Boolean,
        placementRect: Rect
    ) {
        // A non-submenu favorite closes an open ToolMenu by clearing the selection. For a submenu
        // favorite the menu stays selected, so the button can sit over one of its items.
        if (toolbarState.selectedTool is ToolMenu && !isSubmenuFavorite) {
            eventRelay.accept(ToolbarEvent.OnSelectionCleared)
            _state.update { it.copy(selectedTool = Tools.selection, selectedToolPlacementRect = null) }
        }

        _favoritesState.update {
            it.copy(
                showFavoriteButton = true,
                isSubmenuFavorite = isSubmenuFavorite,
                favoritePlacementRect = placementRect,
                toolToFavoriteOrUnfavorite = tool
            )
        }
    }

    override fun singleColorPopupOpened() {
        // Deselect is sent on every call while the flag is on, including the call that closes the
        // popup.
        if (v2AnnotationFeatureFlag.isContextualEditMenuEnabled) {
            eventRelay.accept(ToolbarEvent.Deselect)
        }
        // Same open/close toggle as the border and fill popups, keyed on COMBINED.
        if (colorState.value.colorPopup == AnnotationParentMobius.ColorPopup.COMBINED) {
            hideFavoriteButton()
            clearSelectedTool(closeColorPopup = true)
        } else {
            _colorState.update { it.copy(colorPopup = AnnotationParentMobius.ColorPopup.COMBINED) }
        }
    }

    /**
     * Shows redo and stores rect as the placement rect. Redo stays visible until selectTool or
     * setFavoritedTool hides it; its enabled state comes only from GlobalState.
     */
    override fun undo(rect: Rect?) {
        eventRelay.accept(ToolbarEvent.Undo)
        _state.update {
            it.copy(
                isRedoVisible = true,
                selectedToolPlacementRect = rect
            )
        }
    }

    fun updateSurfaceUid(surfaceUid: String) {
        _surfaceState.update {
            it.copy(surfaceUid = surfaceUid)
        }
    }

    /**
     * Runs through selectTool with Tools.selection and a null rect. If selection is already active
     * this hits the toggle branch; otherwise it is logged and handled like any other selected
     * tool.
     */
    override fun clearSelectedTool(
        closeColorPopup: Boolean,
        dismissFavorite: Boolean
    ) =
        selectTool(Tools.selection, null, closeColorPopup, dismissFavorite)

    /**
     * Emits only the event; redo visibility is unchanged here.
     */
    override fun redo() {
        eventRelay.accept(ToolbarEvent.Redo)
    }

    override fun toggleTextMeasurementDebugUi(show: Boolean) {
        eventRelay.accept(ToolbarEvent.ToggleTextMeasurementDebugUi(show))
    }

    /**
     * Subclasses AnnotationEvent so the subscriber can handle toolbar events with the other
     * annotation events. The payload on OnToolSelected is never set in this class and defaults to
     * null.
     */
    sealed class ToolbarEvent : AnnotationParentMobius.AnnotationEvent() {
        data object Undo : ToolbarEvent()
        data object Redo : ToolbarEvent()
        data object OnSelectionCleared : ToolbarEvent()
        data class OnToolSelected(val tool: Tool, val payload: AnnotationBoundEntityPayload? = null) :
            ToolbarEvent()

        data object Deselect : ToolbarEvent()
        data object ShowAssetConfiguration : ToolbarEvent()
        data class ToggleTextMeasurementDebugUi(val isShow: Boolean) : ToolbarEvent()
    }

    companion object {
        /**
         * Name stored as the single favorite when the repository has no saved favorites.
         */
        val DEFAULT_FAVORITE_TOOL_NAME = Tools.issueStamp.name
    }

    /**
     * The parameter order here differs from the ViewModel constructor (ptPermissionRepository
     * comes before v2AnnotationFeatureFlag), so create passes its arguments in the ViewModel's
     * order. create ignores modelClass and always builds an AnnotationToolbarViewModel, cast
     * unchecked to T.
     */
    class Factory @Inject constructor(
        val analytics: V2AnnotationsAnalytics,
        val annotationRepository: V2AnnotationRepository,
        val ptPermissionRepository: PTPermissionRepository,
        val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
        val assetsPermissionsManager: AssetsPermissionsManager,
        val projectFlags: ProjectFlags,
        val entitlementsProvider: EntitlementsProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            AnnotationToolbarViewModel(
                analytics,
                annotationRepository,
                v2AnnotationFeatureFlag,
                ptPermissionRepository,
                assetsPermissionsManager,
                projectFlags,
                entitlementsProvider
            ) as T
    }
}
