/*
 * Tracks which annotation tool is active in a toolbar and publishes the toolbar's layout and
 * events as RxJava streams. loadMainTools fits as many configured tools as the screen allows. It
 * always appends the color tool, and it keeps a more-menu tool when the tools don't fit.
 * onToolPressed, selectStamp, selectColor and the reset methods change the shared tool instances
 * in toolMap and selectedToolType, then call publishAllTools, which emits the main list, overflow
 * tool and more tool together. Behavior subjects replay their latest value to new subscribers,
 * while publish subjects only reach current subscribers. Tooltips are shown per tool type unless
 * preferences record them as already shown; publishAllTools reads mainToolList and moreTool, which
 * only loadMainTools fills.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.ViewModel
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.enums.AnnotationToolTip
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.tools.AnnotationTool
import com.ixlebex.android.tools.ColorAnnotationTool
import com.ixlebex.android.tools.IconAnnotationTool
import com.ixlebex.android.tools.IconMenuAnnotationTool
import com.ixlebex.android.tools.PunchAnnotationTool
import com.ixlebex.android.tools.RedoTool
import com.ixlebex.android.tools.ToolSelectionState
import com.ixlebex.android.tools.UndoTool
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * View model holding the annotation toolbar's tool state.
 */
class AnnotationToolbarViewModel(
    private val preferences: Preferences
) : ViewModel() {
    /**
     * Sizes in dp, subtracted from the screen's dp width or height by calculateAvailableToolSpaces
     * before dividing by the tool size.
     */
    companion object {
        private const val ACTION_BAR_HEIGHT = 64

        private const val TOOL_PADDING_WITH_DIVIDER = 24

        private const val LANDSCAPE_MIN_HEIGHT = 376
    }

    /** The project for this tool */
    var project: Project? = null

    /** If it contains Calibration Annotations */
    var containsCalibration = false

    val currentToolType: AnnotationToolType?
        get() = selectedToolType

    /**
     * The cast holds because toolMap pairs COLOR_MENU with a ColorAnnotationTool; colors are
     * expressed as AnnotationToolType values.
     */
    val currentColor: AnnotationToolType
        get() = (toolMap[AnnotationToolType.COLOR_MENU] as ColorAnnotationTool).color

    /**
     * Null when no tool is active; setCurrentToolType and clearCurrentToolType keep isToolSelected
     * in step with it.
     */
    private var selectedToolType: AnnotationToolType? = null

    /**
     * Set by loadMainTools to the MORE_MENU tool only when the configured tools don't fit,
     * otherwise null.
     */
    private var moreTool: AnnotationTool? = null

    /**
     * The tool shown outside the main list. publishAllTools sets it for a selected off-list tool
     * and selectStamp sets it to the punch tool. It is cleared by resetToDefaults, or once it
     * appears in the main list.
     */
    private var overflowTool: AnnotationTool? = null

    private val mainToolList: MutableList<AnnotationTool> = mutableListOf()

    private val mainToolListSubject: BehaviorSubject<List<AnnotationTool>> = BehaviorSubject.create()

    private val overflowToolSubject: BehaviorSubject<Optional<AnnotationTool>> = BehaviorSubject.create()

    private val moreToolSubject: BehaviorSubject<Optional<AnnotationTool>> = BehaviorSubject.create()

    private val onStampSelectedSubject: BehaviorSubject<StampDefault> = BehaviorSubject.create()

    /**
     * Emits true when SELECT becomes active and false when SELECT is turned off.
     */
    private val onMultiSelectSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val toolTipSubject: BehaviorSubject<Optional<AnnotationToolTip>> = BehaviorSubject.create()

    private val isToolSelected: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val colorSubject: PublishSubject<AnnotationToolType> = PublishSubject.create()

    private val onCalibrationSelectedSubject: PublishSubject<AnnotationToolType> = PublishSubject.create()

    private val onMenuSelectedSubject: PublishSubject<AnnotationToolType> = PublishSubject.create()

    private val onBackPressedSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val onPopAllMenus: PublishSubject<Boolean> = PublishSubject.create()

    private val onToolPressedSubject: PublishSubject<AnnotationToolType> = PublishSubject.create()

    /**
     * One shared instance per type; activation, color and stamp live on these instances. Resets
     * iterate every value, and mainToolList holds these same objects, so contains checks match
     * against them.
     */
    private val toolMap: Map<AnnotationToolType, AnnotationTool> = mapOf(
        Pair(AnnotationToolType.SELECT, IconAnnotationTool(AnnotationToolType.SELECT)),
        Pair(AnnotationToolType.CLOUD, IconAnnotationTool(AnnotationToolType.CLOUD)),
        Pair(AnnotationToolType.ARROW, IconAnnotationTool(AnnotationToolType.ARROW)),
        Pair(AnnotationToolType.PEN, IconAnnotationTool(AnnotationToolType.PEN)),
        Pair(AnnotationToolType.HIGHLIGHTER, IconAnnotationTool(AnnotationToolType.HIGHLIGHTER)),
        Pair(AnnotationToolType.TEXT, IconAnnotationTool(AnnotationToolType.TEXT)),
        Pair(AnnotationToolType.PHOTO, IconAnnotationTool(AnnotationToolType.PHOTO)),
        Pair(AnnotationToolType.PUNCH_MENU, IconMenuAnnotationTool(AnnotationToolType.PUNCH_MENU)),
        Pair(AnnotationToolType.PUNCH, PunchAnnotationTool()),
        Pair(AnnotationToolType.SHAPE_MENU, IconMenuAnnotationTool(AnnotationToolType.SHAPE_MENU)),
        Pair(AnnotationToolType.SHAPE_SQUARE, IconAnnotationTool(AnnotationToolType.SHAPE_SQUARE)),
        Pair(AnnotationToolType.SHAPE_CIRCLE, IconAnnotationTool(AnnotationToolType.SHAPE_CIRCLE)),
        Pair(AnnotationToolType.SHAPE_CROSS, IconAnnotationTool(AnnotationToolType.SHAPE_CROSS)),
        Pair(AnnotationToolType.SHAPE_LINE, IconAnnotationTool(AnnotationToolType.SHAPE_LINE)),
        Pair(AnnotationToolType.LINK_MENU, IconMenuAnnotationTool(AnnotationToolType.LINK_MENU)),
        Pair(AnnotationToolType.LINK_CLOUD, IconAnnotationTool(AnnotationToolType.LINK_CLOUD)),
        Pair(AnnotationToolType.LINK_CIRCLE, IconAnnotationTool(AnnotationToolType.LINK_CIRCLE)),
        Pair(AnnotationToolType.LINK_SQUARE, IconAnnotationTool(AnnotationToolType.LINK_SQUARE)),
        Pair(AnnotationToolType.MEASURE_MENU, IconMenuAnnotationTool(AnnotationToolType.MEASURE_MENU)),
        Pair(AnnotationToolType.MEASURE_CALIBRATE, IconAnnotationTool(AnnotationToolType.MEASURE_CALIBRATE)),
        Pair(AnnotationToolType.MEASURE_RULER, IconAnnotationTool(AnnotationToolType.MEASURE_RULER)),
        Pair(AnnotationToolType.MEASURE_RECTANGLE, IconAnnotationTool(AnnotationToolType.MEASURE_RECTANGLE)),
        Pair(AnnotationToolType.MEASURE_FREE_FORM_AREA, IconAnnotationTool(AnnotationToolType.MEASURE_FREE_FORM_AREA)),
        Pair(AnnotationToolType.MEASURE_FREE_FORM_LINE, IconAnnotationTool(AnnotationToolType.MEASURE_FREE_FORM_LINE)),
        Pair(AnnotationToolType.COLOR_MENU, ColorAnnotationTool()),
        Pair(AnnotationToolType.MORE_MENU, IconMenuAnnotationTool(AnnotationToolType.MORE_MENU)),
        Pair(AnnotationToolType.UNDO, UndoTool()),
        Pair(AnnotationToolType.REDO, RedoTool())
    )

    /**
     * Subjects are exposed as Observable so callers can subscribe but not emit.
     */
    fun mainToolList(): Observable<List<AnnotationTool>> = mainToolListSubject

    fun overflowTool(): Observable<Optional<AnnotationTool>> = overflowToolSubject

    fun moreTool(): Observable<Optional<AnnotationTool>> = moreToolSubject

    fun onStampSelected(): Observable<StampDefault> = onStampSelectedSubject

    fun onMultiSelect(): Observable<Boolean> = onMultiSelectSubject

    fun toolTip(): Observable<Optional<AnnotationToolTip>> = toolTipSubject

    fun isToolSelected(): Observable<Boolean> = isToolSelected

    fun onCalibrationSelected(): Observable<AnnotationToolType> = onCalibrationSelectedSubject

    fun color(): Observable<AnnotationToolType> = colorSubject

    fun onMenuSelected(): Observable<AnnotationToolType> = onMenuSelectedSubject

    fun onBackPressed(): Observable<Boolean> = onBackPressedSubject

    fun onPopAllMenus(): Observable<Boolean> = onPopAllMenus

    fun onToolPressed(): Observable<AnnotationToolType> = onToolPressedSubject

    /**
     * Sets up initial tool state, including publishing the list of available, main menu tools.
     */
    @Suppress("MagicNumber", "LongParameterList")
    fun loadMainTools(
        mainTools: List<AnnotationToolType>,
        landscape: Boolean,
        widthDp: Int,
        heightDp: Int,
        toolSize: Int
    ) {
        // Cleared first so repeated calls rebuild the list instead of appending to it.
        mainToolList.clear()
        val toolSpaces = calculateAvailableToolSpaces(landscape, widthDp, heightDp, toolSize)

        // Example: portrait, widthDp 360, toolSize 48 gives (360-24)/48 = 7 spaces. Five tools: 7
        // >= 7, so no more tool and all five are added plus color. Eight tools: 7 < 10, so the
        // more tool is kept and 5 spaces remain: four tools plus color. If toolSpaces is below 2
        // the count is zero or negative, the loop is empty, and only color is added.
        val availableToolSpaces = if (toolSpaces >= mainTools.size + 2) {
            moreTool = null
            mainTools.size + 2
        } else {
            moreTool = toolMap[AnnotationToolType.MORE_MENU]
            toolSpaces - 2
        }

        // Fill the main list, leaving one space for the Color menu tool
        for (toolIndex in 0 until availableToolSpaces - 1) {
            // In the branch where everything fits, the loop would run one index past the end of
            // mainTools, so this stops it there.
            if (toolIndex >= mainTools.size) break

            val tool = toolMap[mainTools[toolIndex]]
            // Throws if mainTools holds a type with no entry in toolMap.
            mainToolList.add(tool!!)
        }

        // The Color menu is always present
        mainToolList.add(toolMap[AnnotationToolType.COLOR_MENU]!!)

        publishAllTools()
    }

    /**
     * Dismisses the tool tip.
     *
     * @param annotationToolType to dismiss tooltip for
     */
    fun dismissToolTipPermanent(annotationToolType: AnnotationToolType) {
        // Recording the type first makes shouldShowTooltip return false for it from now on; the
        // visible tooltip is then cleared.
        setShowedToolTip(annotationToolType)
        dismissToolTip()
    }

    /**
     * Handles tool selection for the given [AnnotationToolType].
     *
     * @param annotationToolType
     */
    fun onToolPressed(annotationToolType: AnnotationToolType) {
        // Throws for a type missing from toolMap.
        val tool = toolMap[annotationToolType]!!

        // Tools don't want to be toggled when a calibration is present
        if (annotationToolType == AnnotationToolType.MEASURE_CALIBRATE && containsCalibration) {
            // Returns before onClick, so no tool state changes, no onToolPressed event is sent and
            // nothing is republished.
            onCalibrationSelectedSubject.onNext(annotationToolType)
            return
        }

        // The tool decides its own new state from the click, and the branch below updates
        // selection, multi-select and tooltip to match.
        when (tool.onClick(this)) {
            ToolSelectionState.ACTIVE -> {
                // Tool was just toggled, unswitch previous tool and switch this tool
                resetToolsToDefaultExcept(tool)
                setCurrentToolType(annotationToolType)
                if (annotationToolType === AnnotationToolType.SELECT) {
                    onMultiSelectSubject.onNext(true)
                }
                showToolTip(annotationToolType)
            }
            ToolSelectionState.INACTIVE -> {
                // Tool was untoggled, unswitch previous tool and triggered annotation tool
                resetToolsToDefaultExcept(tool)
                clearCurrentToolType()
                if (annotationToolType === AnnotationToolType.SELECT) {
                    onMultiSelectSubject.onNext(false)
                }
                dismissToolTip()
            }
            // For every tool except color, the other tools are reset and selection is cleared.
            // Color keeps the active tool, so only the tooltip is dismissed.
            ToolSelectionState.NONE -> {
                // This is a tool with no state change (menu button or undo or redo)
                if (annotationToolType !== AnnotationToolType.COLOR_MENU) {
                    // The Color menu keeps the current tool selected
                    resetToolsToDefaultExcept(tool)
                    clearCurrentToolType()
                }
                dismissToolTip()
            }
        }

        // Emitted after selection is updated, so subscribers reading currentToolType see the new
        // value.
        onToolPressedSubject.onNext(annotationToolType)
        publishAllTools()
    }

    /**
     * Resets the [AnnotationToolType] if it is *not* sticky.
     */
    fun resetNonStickyTools() {
        // Clears when nothing is selected or the selected type is not sticky; a sticky tool stays
        // active.
        if (selectedToolType == null ||
            selectedToolType?.isSticky == false
        ) {
            clearCurrentToolType()
            resetToolsToDefaultExcept(null)
            publishAllTools()
        }
    }

    /**
     * Resets all [AnnotationToolType]
     */
    fun resetToDefaults() {
        // Unlike resetNonStickyTools, this also empties the overflow slot, so publishAllTools
        // sends no leftover overflow tool.
        clearCurrentToolType()
        overflowTool = null
        resetToolsToDefaultExcept(null)
        publishAllTools()
    }

    /**
     * Back pressed triggered.
     */
    fun backPressed() {
        onBackPressedSubject.onNext(true)
    }

    /**
     * A menu was selected.
     *
     * @param annotationToolType
     */
    fun onMenuSelected(annotationToolType: AnnotationToolType) {
        onMenuSelectedSubject.onNext(annotationToolType)
    }

    /**
     * Pops all menus.
     */
    fun popAllMenus() {
        onPopAllMenus.onNext(true)
    }

    /**
     * Select the given color.
     *
     * @param color
     */
    fun selectColor(color: AnnotationToolType) {
        // Emitted before the tool's color is set, so a subscriber reading currentColor during this
        // emission still gets the previous color.
        colorSubject.onNext(color)
        val colorTool = toolMap[AnnotationToolType.COLOR_MENU] as ColorAnnotationTool
        colorTool.color = color

        publishAllTools()
    }

    /**
     * Select the given punch tool stamp
     *
     * @param stampDefault
     */
    fun selectStamp(stampDefault: StampDefault) {
        onStampSelectedSubject.onNext(stampDefault)
        // PUNCH becomes selected without its onClick; activation is set directly on the tool
        // below.
        setCurrentToolType(AnnotationToolType.PUNCH)
        showToolTip(AnnotationToolType.PUNCH)

        val punchTool = toolMap[AnnotationToolType.PUNCH] as PunchAnnotationTool
        punchTool.stamp = stampDefault
        punchTool.isActivated = true
        overflowTool = punchTool

        // The punch tool is excluded so its stamp and activation survive the reset of every other
        // tool.
        resetToolsToDefaultExcept(punchTool)
        publishAllTools()
    }

    private fun setCurrentToolType(annotationToolType: AnnotationToolType) {
        selectedToolType = annotationToolType
        isToolSelected.onNext(true)
    }

    private fun clearCurrentToolType() {
        selectedToolType = null
        isToolSelected.onNext(false)
    }

    private fun dismissToolTip() {
        toolTipSubject.onNext(Optional.empty())
    }

    private fun showToolTip(annotationToolType: AnnotationToolType) {
        if (shouldShowTooltip(annotationToolType)) {
            toolTipSubject.onNext(annotationToolType.toolTip)
        } else {
            dismissToolTip()
        }
    }

    private fun shouldShowTooltip(annotationToolType: AnnotationToolType): Boolean {
        // Preferences are keyed by the enum constant's name, so renaming a constant loses its
        // stored flag.
        return preferences.shouldShowAnnotationToolTip(annotationToolType.name)
    }

    private fun setShowedToolTip(annotationToolType: AnnotationToolType) {
        preferences.setShowedAnnotationToolTip(annotationToolType.name)
    }

    /**
     * Passing null resets every tool, since no instance equals null.
     */
    private fun resetToolsToDefaultExcept(tool: AnnotationTool?) {
        for (otherTool in toolMap.values) {
            if (otherTool != tool) {
                otherTool.reset()
            }
        }
    }

    /**
     * Example: landscape, heightDp 400, toolSize 48 gives (400-64-24)/48 = 6. Landscape below 376
     * dp high uses the width like portrait. Division truncates, and a toolSize of 0 throws
     * ArithmeticException.
     */
    private fun calculateAvailableToolSpaces(
        isLandscape: Boolean,
        widthDp: Int,
        heightDp: Int,
        toolSize: Int
    ): Int = if (isLandscape && (heightDp >= LANDSCAPE_MIN_HEIGHT)) {
        (heightDp - ACTION_BAR_HEIGHT - TOOL_PADDING_WITH_DIVIDER) / toolSize
    } else {
        (widthDp - TOOL_PADDING_WITH_DIVIDER) / toolSize
    }

    private fun publishAllTools() {
        // A selected tool that is not in the main list and is not a menu is shown as the overflow tool
        val selectedTool: AnnotationTool? = (selectedToolType)?.run { toolMap[this] }
        // A selected tool that is neither in the main list nor a menu takes the overflow slot.
        if (selectedTool != null &&
            !mainToolList.contains(selectedTool) &&
            !selectedToolType!!.isMenu
        ) {
            overflowTool = selectedTool
            mainToolListSubject.onNext(mainToolList)
            overflowToolSubject.onNext(Optional.of(overflowTool))
            moreToolSubject.onNext(Optional.of(moreTool))
        } else {
            // Otherwise a previous overflow tool, such as a stamped punch tool, stays visible
            // unless it is now in the main list.
            if (overflowTool != null && mainToolList.contains(overflowTool)) {
                overflowTool = null
            }
            mainToolListSubject.onNext(mainToolList)
            overflowToolSubject.onNext(Optional.of(overflowTool))
            moreToolSubject.onNext(Optional.of(moreTool))
        }
    }
}
