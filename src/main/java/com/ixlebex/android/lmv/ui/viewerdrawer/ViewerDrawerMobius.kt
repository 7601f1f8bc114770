/*
 * Describes a viewer drawer as a MobiusViewModel: callers send Action values, and the base class
 * receives a ViewerDrawerUpdater built from the project flags, plus the supplied processor and
 * schedulers. DrawerState lists the drawer's screens, each giving its title resource, whether it
 * is searchable and, through prevState, where a back step goes. State.itemsToDisplay combines the
 * current screen with ViewLists to produce the rows. Top-level helpers build the default measure
 * unit and settings items for ViewLists and treat a lone "Default" or "Undefined" level or
 * viewpoint as no data. Factory assembles the view model from injected dependencies.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.evrinex.lmv.bridge.tools.MeasureTool
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.lmv.R
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.BrowseComponent
import com.evrinex.analyticslib.LevelAction
import com.evrinex.analyticslib.ModelBrowserAction
import com.evrinex.analyticslib.SavedViewAction
import com.evrinex.analyticslib.ViewsAction
import com.evrinex.analyticslib.ViewsViewableType
import com.evrinex.lmv.bridge.tools.MeasureTool.Units
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.viewables.ModelTreeInstanceManager
import com.ixlebex.pgfoundation.viewables.TreeVisibilityVisitor
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Maps each listed measure unit to its display name string. mapOf keeps insertion order, so this
 * order becomes the order of the unit list built below, and any unit left out of the map gets no
 * list entry.
 */
private val mesaureToolUnitStringResIds = mapOf(
    MeasureTool.Units.MILLIMETERS to R.string.measure_unit_millimeters,
    MeasureTool.Units.CENTIMETERS to R.string.measure_unit_centimeters,
    MeasureTool.Units.METERS to R.string.measure_unit_meters,
    MeasureTool.Units.INCHES to R.string.measure_unit_inches,
    MeasureTool.Units.FEET to R.string.measure_unit_feet,
    MeasureTool.Units.FEET_AND_FRACTIONAL_INCHES to R.string.measure_unit_feet_and_fractional_inches,
    MeasureTool.Units.FEET_AND_DECIMAL_INCHES to R.string.measure_unit_feet_and_decimal_inches,
    MeasureTool.Units.DECIMAL_INCHS to R.string.measure_unit_decimal_inches,
    MeasureTool.Units.DECIMAL_FEET to R.string.measure_unit_decimal_feet,
    MeasureTool.Units.FRACTIONAL_INCHES to R.string.measure_unit_fractional_inches,
    MeasureTool.Units.METERS_AND_CENTIMETERS to R.string.measure_unit_meters_and_centimeters,
)

/**
 * Returns the first constant whose toString() equals the input exactly, case included, or null
 * when nothing matches.
 */
fun measureUnitFromString(unitString: String): MeasureTool.Units? =
    MeasureTool.Units.entries.firstOrNull { it.toString() == unitString }

/**
 * Produces one MeasureUnitSettingsItem per map entry, eleven in all, in the map's order; ViewLists
 * uses this as its default measureUnits.
 */
fun buildMesaureUnitItemList(): List<ViewerDrawerItem> {
    return mesaureToolUnitStringResIds.map { (unit, unitResId) ->
        MeasureUnitSettingsItem(
            nameResId = unitResId,
            unit = unit,
        )
    }
}

/**
 * UnitsSettingsItem always comes first. The beta toggle and send feedback items are added together
 * only when canViewDesignFiles is true, so the result holds either one item or three.
 */
fun buildSettingsItemList(elephantFeatureFlags: ElephantFeatureFlags): List<SettingsItem> {
    return buildList {
        add(UnitsSettingsItem())
        if (elephantFeatureFlags.canViewDesignFiles) {
            add(BetaToggleSettingsItem())
            add(SendFeedbackSettingsItem())
        }
    }
}

/**
 * Names that mark a single-entry list as having no real content; matching is exact and
 * case-sensitive.
 */
private val LEVEL_VIEWPOINT_DEFAULT_NAMES = arrayOf("Default", "Undefined")

/**
 * Examples: [] and ["Default"] count as empty, while ["Level 1"] and ["Default", "Undefined"] do
 * not, because the name check applies only when exactly one item exists.
 */
fun List<LevelItem>.isLevelsEmpty(): Boolean {
    // Sometimes a single level will be named "Default" or "Undefined" and in our eyes this is an empty list.
    return isEmpty() || (size == 1 && this[0].name in LEVEL_VIEWPOINT_DEFAULT_NAMES)
}

/**
 * Same rule as isLevelsEmpty, using the same name list; generateInitialMenuItems relies on both to
 * decide whether to offer the levels and viewpoints rows.
 */
fun List<ViewpointItem>.isViewpointsEmpty(): Boolean {
    // Sometimes a single viewpoint will be named "Default" or "Undefined" and in our eyes this is an empty list.
    return isEmpty() || (size == 1 && this[0].name in LEVEL_VIEWPOINT_DEFAULT_NAMES)
}

/**
 * Starts Closed with a ViewLists built from the given feature flags. mainThreadCheck defaults to
 * comparing a thread with the main Looper's thread and can be replaced by passing another
 * predicate. The project flags feed both the initial state and the ViewerDrawerUpdater.
 */
class ViewerDrawerMobius(processor: ViewerDrawerProcessor,
                         uiScheduler: Scheduler,
                         effectsScheduler: Scheduler,
                         projectFlags: ProjectFlags,
                         elephantFeatureFlags: ElephantFeatureFlags,
                         mainThreadCheck: (Thread) -> Boolean = {
                             it == Looper.getMainLooper().thread
                         }) :
        MobiusViewModel<ViewerDrawerMobius.Action, ViewerDrawerMobius.Effect, ViewerDrawerMobius.State, ViewerDrawerMobius.State, ViewerDrawerMobius.Event>(
                initialState = State(
                        drawerState = DrawerState.Closed,
                        projectFlags = projectFlags,
                        elephantFeatureFlags = elephantFeatureFlags
                ),
                emptySet(),
                updater = ViewerDrawerUpdater(projectFlags),
                processor = processor,
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler,
                mainThreadCheck = mainThreadCheck) {

    // Each screen names its back target through prevState, which gives these chains: Items2D or
    // Items3D to ViewCategories to Initial to Closed; Levels, Viewpoints and ModelBrowser to
    // Initial; MeasureUnits to Settings to Closed; ObjectProperties to Closed. Closed returns
    // null, which ends every chain. Example: starting in Items3D, three back steps reach Closed,
    // and a fourth yields null.
    sealed class DrawerState {
        abstract val isSearchable: Boolean
        abstract val titleResId: Int

        abstract fun prevState(): DrawerState?

        data class Initial(val isFirstAppearance: Boolean = false) : DrawerState() {
            override val isSearchable = false
            override val titleResId = 0

            override fun prevState(): DrawerState? = Closed

            // Builds rows in a fixed order: model browser, views, levels, viewpoints. The views
            // row is always present; each other row needs its project flag enabled and data to
            // show. Example: with all three flags on, a root node set, levels holding only
            // "Default" and two viewpoints, the result is MODEL_BROWSER, VIEWS, VIEWPOINTS.
            fun generateInitialMenuItems(projectFlags: ProjectFlags,
                                         viewLists: ViewLists): List<ViewerDrawerItem> {
                val menuItems = mutableListOf<ViewerDrawerItem>()

                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_MODEL_BROWSER_IN_DRAWER)
                        && viewLists.modelBrowserRootNode != null) {
                    menuItems.add(MainScreenItem.ItemType.MODEL_BROWSER.toMainScreenItem())
                }

                menuItems.add(MainScreenItem.ItemType.VIEWS.toMainScreenItem())

                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_LEVELS_IN_DRAWER)
                        && !viewLists.levels.isLevelsEmpty()) {
                    menuItems.add(MainScreenItem.ItemType.LEVELS.toMainScreenItem())
                }

                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_VIEWPOINTS_IN_DRAWER)
                        && !viewLists.viewpoints.isViewpointsEmpty()) {
                    menuItems.add(MainScreenItem.ItemType.VIEWPOINTS.toMainScreenItem())
                }

                return menuItems
            }
        }

        object ViewCategories : DrawerState() {
            override val isSearchable = false
            override val titleResId = R.string.views

            override fun prevState(): DrawerState? = Initial()

            /**
             * Always offers the same two rows, with 2D before 3D.
             */
            fun generateViewCategoriesItems(): List<ViewerDrawerItem> {
                return listOf(
                        ViewCategoryItem.ItemType.VIEWS_2D.toViewCategoryItem(),
                        ViewCategoryItem.ItemType.VIEWS_3D.toViewCategoryItem()
                )
            }
        }

        /**
         * Searchable screen whose rows are viewLists.views2D, unchanged.
         */
        object Items2D : DrawerState() {
            override val isSearchable = true
            override val titleResId = R.string.views_2d

            override fun prevState(): DrawerState? = ViewCategories
        }

        /**
         * Mirror of Items2D, using viewLists.views3D.
         */
        object Items3D : DrawerState() {
            override val isSearchable = true
            override val titleResId = R.string.views_3d

            override fun prevState(): DrawerState? = ViewCategories
        }

        /**
         * Searchable list of viewLists.viewpoints; its Initial menu row appears only when that
         * list is not treated as empty.
         */
        object Viewpoints : DrawerState() {
            override val isSearchable = true
            override val titleResId = R.string.viewpoints

            override fun prevState(): DrawerState? = Initial()
        }

        /**
         * prevState here is declared non-null, which narrows the base return type. Its rows come
         * from the root node's children, after visibility filtering.
         */
        object ModelBrowser : DrawerState() {
            override val isSearchable = false
            override val titleResId = R.string.model_browser

            override fun prevState(): DrawerState = Initial()
        }

        /**
         * Searchable list of viewLists.levels; its Initial menu row needs the levels flag and an
         * isLevelsEmpty result of false.
         */
        object Levels : DrawerState() {
            override val isSearchable = true
            override val titleResId = R.string.levels

            override fun prevState(): DrawerState? = Initial()
        }

        /**
         * Back from Settings closes the drawer instead of returning to Initial.
         */
        object Settings : DrawerState() {
            override val isSearchable = false
            override val titleResId = R.string.lmv_settings

            override fun prevState(): DrawerState? = Closed
        }

        /**
         * Rows are viewLists.measureUnits, and back returns to Settings.
         */
        data object MeasureUnits : DrawerState() {
            override val isSearchable = false
            override val titleResId = R.string.units

            override fun prevState(): DrawerState? = Settings
        }

        /**
         * Falls into the else branch of itemsToDisplay, so it has no rows; back closes the drawer.
         */
        data class ObjectProperties(val isFirstAppearance: Boolean = false) : DrawerState() {
            override val isSearchable = false
            override val titleResId = R.string.properties

            override fun prevState(): DrawerState? = Closed
        }

        /**
         * Terminal state with no title, no rows and a null prevState.
         */
        object Closed : DrawerState() {
            override val isSearchable = false
            override val titleResId = 0

            override fun prevState(): DrawerState? = null
        }
    }

    // Inputs to the view model, sent through action() in the same way orientationChanged sends
    // SetOrientation.
    sealed class Action {
        object CloseBottomSheet : Action()
        data class Load2D3DView(val guid: String, val title: String, val is3DView: Boolean) : Action()
        data class HideInstance(val key: Long, val fromContextualMenu: Boolean = false) : Action()
        data class ShowInstance(val key: Long) : Action()
        data class IsolateObject(val objectId: Long) : Action()
        data class ResetSelectedMeasureUnit(val documentUid: String) : Action()
        object FloorUp : Action()
        object FloorDown : Action()
        data class ToggleBetaViewer(val enable: Boolean) : Action()
        data object SendBetaFeedback : Action()
        object ClearAllObjects : Action()
        object ClearLevelSelection : Action()
        object CloseMeasurementTool : Action()
        object ShowViewerDrawer : Action()
        object ShowPreviousState : Action()

        data class SetOrientation(val isPortrait: Boolean) : Action()
        data class SetIsTablet(val isTablet: Boolean) : Action()

        /**
         * Carries both view lists at once, matching the views2D and views3D fields of ViewLists.
         */
        data class SetViews2DAnd3D(val views2D: List<Item2D3DView>,
                                   val views3D: List<Item2D3DView>) : Action()

        object Show2DItems : Action()
        object Show3DItems : Action()

        object ShowViewpoints : Action()
        data class SetViewpoints(val viewpoints: List<ViewpointItem>) : Action()
        data class SelectViewpoint(val viewpointItem: ViewpointItem, val index: Int) : Action()

        object ShowViewCategories : Action()

        object ShowModelBrowser : Action()
        /**
         * Only the node is required; the instance manager defaults to null and the scroll position
         * to 0.
         */
        data class SetModelBrowserRootNode(
                val node: ModelBrowserItem,
                val modelTreeInstanceManager: ModelTreeInstanceManager? = null,
                val scrollPosition: Int = 0): Action()

        object ShowLevels : Action()
        data class SetLevels(val levels: List<LevelItem>) : Action()
        data class SetCurrentFloor(val levelGuid: String) : Action()
        data class SetCurrentSheetGuid(val guid: String) : Action()
        data class SelectLevel(val levelItem: LevelItem) : Action()

        data class SetObjectPropertiesItemTitle(val title: String,
                                                val isFirstLevel: Boolean) : Action()
        data class ShowObjectProperties(val bimAnnotation: BIMObject?) : Action()

        object ShowSettings : Action()
        data object ShowMeasureUnits : Action()
        data class SetSelectedMeasureUnit(val measureUnitItem: MeasureUnitSettingsItem) : Action()
        data class SaveMeasureUnit(val documentUid: String) : Action()
        /**
         * unitsString may be null, as may unitString in the SaveDefaultMeasureUnit effect.
         */
        data class SaveDefaultMeasureUnits(val documentUid: String,
                                           val unitsString: String?) : Action()
    }

    // Outputs of the view model and its last type argument; several of them mirror an Action of
    // the same name.
    sealed class Event {
        data object SendBetaFeedback : Event()
        data class ToggleBetaViewer(val enable: Boolean) : Event()
        data class SelectViewpoint(val viewpointItem: ViewpointItem) : Event()
        object HideKeyboard : Event()
        /**
         * Carries the current sheet guid, which may be null, together with both view lists.
         */
        data class ExtractViewpoints(
                val currentSheetGuid: String?,
                val sheet2DList: List<Item2D3DView>,
                val sheet3DList: List<Item2D3DView>) : Event()
        data class SetLevelTitle(val title: String) : Event()

        data class ChangeOrientation(val isDrawerExpanded: Boolean) : Event()
        data class JumpToFloor(val index: Int) : Event()
        data class SelectLevel(val levelItem: LevelItem) : Event()
        object PopObjectProperties : Event()
        data class LoadView(val guid: String, val title: String, val is3DView: Boolean) : Event()
        data class SetFloorArrowUpEnabled(val enabled: Boolean) : Event()
        data class SetFloorArrowDownEnabled(val enabled: Boolean) : Event()

        object CloseMeasurementTool : Event()
        /**
         * Holds only the key; the fromContextualMenu flag of the matching Action has no
         * counterpart here.
         */
        data class HideInstance(val key: Long) : Event()
        data class ShowInstance(val key: Long) : Event()
        data class ResetSelectedMeasureUnit(val documentUid: String) : Event()
        object ClearLevelSelection : Event()
    }

    // The second type argument of the view model. Track types wrap analyticslib values, while the
    // rest carry document ids, units or a JSON string.
    sealed class Effect {
        data class TrackToggleBetaViewer(val enable: Boolean) : Effect()
        data class TrackViewpointSearch(val action: SavedViewAction) : Effect()
        data class TrackViews(val action: ViewsAction,
                              val viewableType: ViewsViewableType) : Effect()
        data class TrackViewSearch(val action: ViewsAction,
                                   val viewableType: ViewsViewableType) : Effect()
        object TrackViewpointSelection : Effect()
        data class TrackModelBrowser(val action: ModelBrowserAction) : Effect()
        object TrackBrowseMenuOpen : Effect()
        object TrackBrowseMenuHide : Effect()
        data class TrackBrowseComponentClick(val component: BrowseComponent) : Effect()
        object TrackLevelSelection : Effect()
        object TrackLevelDeselection : Effect()
        data class TrackLevelSearch(val action: LevelAction) : Effect()
        data class TrackMeasureUnitChange(val unit: Units) : Effect()
        data class SaveSelectedMeasureUnit(val documentUid: String,
                                           val unit: Units) : Effect()
        data class SaveDefaultMeasureUnit(val documentUid: String,
                                          val unitString: String?) : Effect()
        /**
         * Carries a raw JSON string, not yet parsed.
         */
        data class LoadModelBrowserRootNode(val json: String): Effect()
    }

    // Data class holding the drawer's whole state. The index fields start at -1, which is not a
    // valid list index, and the guids, object properties, file extension and unit start as null.
    // viewLists defaults to ViewLists(elephantFeatureFlags), built from the earlier parameter.
    // Calling copy() with new flags keeps the old viewLists, so its settings list is not rebuilt.
    data class State(
            val selectedLevelIdx: Int = -1,
            val selectedViewpointIdx: Int = -1,
            val currentSheetGuid: String? = null,
            val currentFloorGuid: String? = null,
            val objectProperties: ObjectPropertiesHolder? = null,
            val isTablet: Boolean = false,
            val isPortrait: Boolean = true,
            val fileExtension: String? = null,
            val prevScrollPosition: Int = 0,
            val currentScrollPosition: Int = 0,
            val selectedMeasureUnit: Units? = null,
            val drawerState: DrawerState,
            val projectFlags: ProjectFlags,
            val elephantFeatureFlags: ElephantFeatureFlags,
            val viewLists: ViewLists = ViewLists(elephantFeatureFlags)) {

        /**
         * Picks rows by screen: generated lists for Initial and ViewCategories, ViewLists fields
         * for the list screens, and an empty list for ObjectProperties and Closed through else. It
         * returns null only for ModelBrowser, when the root node and children chain yields null.
         * Example: with default lists and canViewDesignFiles false, Settings yields a single units
         * row.
         */
        fun itemsToDisplay(): List<ViewerDrawerItem>? {
            return when (drawerState) {
                is DrawerState.Initial ->
                    drawerState.generateInitialMenuItems(projectFlags, viewLists)
                is DrawerState.ViewCategories -> drawerState.generateViewCategoriesItems()
                is DrawerState.Items2D -> viewLists.views2D
                is DrawerState.Items3D -> viewLists.views3D
                is DrawerState.Levels -> viewLists.levels
                is DrawerState.Viewpoints ->  viewLists.viewpoints
                is DrawerState.ModelBrowser ->
                    viewLists.modelBrowserRootNode?.children?.filterByVisibility(
                            viewLists.modelTreeInstanceManager)
                is DrawerState.Settings -> viewLists.settingsItems
                is DrawerState.MeasureUnits -> viewLists.measureUnits
                else -> emptyList<ViewerDrawerItem>()
            }
        }

        /**
         * With a visitor, returns copies whose isVisible is the visitor's answer for each item's
         * dbId. With null, returns the same list, and each item keeps its own isVisible.
         * itemsToDisplay passes the ModelTreeInstanceManager in as the visitor.
         */
        private fun List<ModelBrowserItem>.filterByVisibility(
                visibilityVisitor: TreeVisibilityVisitor?): List<ModelBrowserItem> {
            return visibilityVisitor?.let {
                this.map {
                    it.copy(isVisible = visibilityVisitor.isVisible(it.dbId))
                }
            } ?: this
        }
    }

    // Builds ViewerDrawerMobius from injected UI and IO schedulers, flags and a processor factory.
    class Factory @Inject constructor(private val processorFactory: ViewerDrawerProcessor.Factory,
                  @UiScheduler private val uiScheduler: Scheduler,
                  @IoScheduler private val effectsScheduler: Scheduler,
                  private val projectFlags: ProjectFlags,
                  @Suppress("UNUSED_PRIVATE_MEMBER") private val preferences: Preferences,
                  private val elephantFeatureFlags: ElephantFeatureFlags) : ViewModelProvider.Factory {

        /**
         * Each call creates a new view model with a fresh processor from processorFactory and the
         * default main thread check, then casts it to the requested type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ViewerDrawerMobius(
                    processorFactory.create(),
                    uiScheduler,
                    effectsScheduler,
                    projectFlags,
                    elephantFeatureFlags
            ) as T
        }
    }

    // Dispatches SetOrientation with the new orientation through the base class's action().
    fun orientationChanged(isPortrait: Boolean) = action(Action.SetOrientation(isPortrait))
}
