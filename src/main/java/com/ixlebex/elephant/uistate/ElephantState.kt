/*
 * Holds an immutable snapshot of the screen's UI state: mode, selection, tool flags, drawer,
 * loaded content and lists. Button visibility is derived by combining feature flags from options
 * with the current selection and with whether the loaded viewable is 2D. Changes are made by
 * producing copies, as pushDrawerContent does. The toggle helpers only build actions carrying the
 * flipped tool flag and leave the state unchanged.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.drawer.DrawerState
import com.ixlebex.elephant.uistate.interfaces.IssueType
import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation
import com.ixlebex.elephant.uistate.measure.MagnifierState

/**
 * The isBetaBannerVisible and displayUnit defaults are read from options.settingsOptions once,
 * when an instance is built. A later copy keeps those values unless they are passed explicitly.
 */
data class ElephantState(
  val options: ElephantOptions,
  val mode: Mode = Mode.Default,

  val selectedObjectId: UInt? = null,
  val hasPinSelected: Boolean = false,
  val pendingIssueType: IssueType? = null,
  val contextMenuPresentation: Vec2D<Float>? = null,

  val drawerState: DrawerState = DrawerState(),
  val anyObjectsHidden: Boolean = false,
  val singleObjectIsolated: Boolean = false,
  val isMeasureEnabled: Boolean = false,
  val isLaserMeasureEnabled: Boolean = false,
  val isPushpinEnabled: Boolean = false,
  val isSectionEnabled: Boolean = false,
  val isSectioningApplied: Boolean = false,
  val isResetEnabled: Boolean = false,
  val collectionState: ViewableCollectionState = ViewableCollectionState.NotLoaded,
  val viewableState: ViewableState = ViewableState.NotLoaded,
  val viewpoints: List<ViewpointRepresentation> = emptyList(),
  val levels: List<LevelData> = emptyList(),
  val title: String = "",
  val subTitle: String = "",
  val isMenuButtonVisible: Boolean = true,
  val magnifierState: MagnifierState = MagnifierState.NotVisible,
  val isBetaBannerVisible: Boolean = options.settingsOptions.isBetaBannerVisible,
  val gesturesSplashScreenState: HandGesturesSplashScreenState = HandGesturesSplashScreenState(),
  val displayUnit: DisplayUnits = options.settingsOptions.displayUnit,
  val userPromptPresentation: UserPromptPresentation? = null,
  val pendingPinSelection: PinIdentity? = null,
  val selectedViewpointGuid: String? = null,
  val selectedLevelGuid: String? = null,
  val isInModelBrowserHideAllMode: Boolean = false
) {
  // Initial state built from the options alone, with a fresh drawer and no selection
  constructor(options: ElephantOptions) : this(
    options,
    selectedObjectId = null,
    contextMenuPresentation = null,
    drawerState = DrawerState(),
    userPromptPresentation = null,
    pendingPinSelection = null
  )

  // Anything other than a Loaded viewable, or a null viewableInfo, counts as not 2D. So before
  // loading, is3dView returns true and the 3D-only buttons follow their flags.
  fun is2dView() = (viewableState as? ViewableState.Loaded)?.viewableInfo?.is2d() ?: false
  fun is3dView() = !is2dView()

  // Null until viewableState is Loaded with non-null viewableInfo.
  val viewableGuid get() = (viewableState as? ViewableState.Loaded)?.viewableInfo?.guid

  fun isPropertiesButtonVisible() = options.flagOptions.propertiesEnabled
  fun isShowButtonVisible() = false
  // Needs both an open context menu and a selected object. A selection without a context menu
  // hides the button.
  fun isHideButtonVisible() =
    options.flagOptions.hideIsolateEnabled &&
      contextMenuPresentation != null &&
      selectedObjectId != null
  fun isShowAllButtonVisible() =
    options.flagOptions.hideIsolateEnabled && anyObjectsHidden
  // Same conditions as hide, plus not already isolated. With singleObjectIsolated true and a menu
  // open on a selected object, only Hide shows.
  fun isIsolateButtonVisible() =
    options.flagOptions.hideIsolateEnabled &&
      contextMenuPresentation != null &&
      selectedObjectId != null &&
      !singleObjectIsolated
  fun isSectionButtonVisible() = options.flagOptions.sectionEnabled
  fun isClearSectionButtonVisible() = isSectioningApplied
  fun isResetButtonVisible() = isResetEnabled
  // Hidden in 2D views and in AssetsMode, even when the pushpin flag is on.
  fun isPushpinButtonVisible() = options.flagOptions.pushpinEnabled && is3dView() && mode != Mode.AssetsMode
  fun isFocusButtonVisible() = options.flagOptions.focusEnabled
  fun isMeasureButtonVisible() = options.flagOptions.measureEnabled && is3dView()
  fun isLaserMeasureButtonVisible() = options.flagOptions.laserMeasureEnabled && is3dView()
  fun isViewpointsVisible() = options.flagOptions.viewpointsEnabled && is3dView()

  // The action carries the target value, not the current one: with isMeasureEnabled false this
  // yields ToggleMeasureTool(true).
  fun toggleMeasureAction(): ElephantAction = ElephantAction.ToggleMeasureTool(!isMeasureEnabled)
  fun toggleLaserMeasureAction(): ElephantAction = ElephantAction.ToggleLaserMeasureTool(!isLaserMeasureEnabled)
  fun togglePushpinAction(): ElephantAction = ElephantAction.TogglePushpinTool(!isPushpinEnabled)

  // Only drawerState is replaced, by whatever drawerState.pushDrawerContent returns. Every other
  // field carries over.
  fun pushDrawerContent(content: DrawerContent): ElephantState =
    copy(drawerState = drawerState.pushDrawerContent(content))
}
