/*
 * Defines the closed set of action values that the UI state layer accepts, each an immutable data
 * class or data object extending the sealed ElephantAction, which implements Action. Because the
 * hierarchy is sealed, a `when` over ElephantAction can be checked for exhaustiveness by the
 * compiler, so adding a subtype forces every exhaustive `when` to handle it. Nested sealed groups
 * let a handler match a whole family with one `is` check, and the Internal group can only be seen
 * within this module. Data classes compare by their fields, while data objects are singletons
 * whose toString is their own name.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.IssueType
import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.StateProgress
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation
import com.ixlebex.elephant.uistate.interfaces.assets.Asset
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.elephant.uistate.markups.PinAction
import com.ixlebex.elephant.uistate.util.Action
import com.ixlebex.elephant.uistate.util.Effect

sealed class ElephantAction : Action {

  // Viewable Actions

  data class AttachViewable(
    val viewableInfo: ViewableInfo,
    val viewable: Viewable
  ) : ElephantAction()
  /**
   * Carries the same ViewableInfo type as AttachViewable, so both the success and the failure of a
   * load are keyed by it.
   */
  data class ViewableLoadingFailed(val viewableInfo: ViewableInfo, val message: String) :
    ElephantAction()

  data object DetachViewable : ElephantAction()

  // Viewable Collection Actions

  data class DoUserPromptAction(val userAction: UserPromptAction) : ElephantAction()
  data class CollectionLoaded(val viewableCollection: ViewableCollection) :
    ElephantAction()

  data object DetachViewableCollection : ElephantAction()

  // Viewable Settings Actions

  data class SelectViewpoint(val guid: String) : ElephantAction()
  data class ShowViewpointsList(val viewpoints: List<ViewpointRepresentation>) : ElephantAction()
  data object ShowViewSwitching : ElephantAction()

  /**
   * Both flags have defaults, so SetAllObjectsVisibility() with no arguments asks for visible =
   * true with fromModelBrowser = false.
   */
  data class SetAllObjectsVisibility(
    val visible: Boolean = true,
    val fromModelBrowser: Boolean = false
  ) : ElephantAction()
  data class SetDisplayUnit(val unit: DisplayUnits) : ElephantAction()

  data object ShowSettings : ElephantAction()

  // Markups Actions

  data class TogglePushpinTool(val enabled: Boolean) : ElephantAction()
  data class CreatePin(val position: DVec3D, val objectId: UInt) : ElephantAction()

  /**
   * A null guid is the default, so ShowIssuesList() can be built without a viewable, whereas
   * ShowIssueDetails requires both a guid and a pin.
   */
  data class ShowIssuesList(val viewableGuid: String? = null) : ElephantAction()
  data class ShowIssueDetails(val viewableGuid: String, val pin: MarkupPin) : ElephantAction()
  data class IssueTypeSelected(val type: IssueType) : ElephantAction()
  data class Pin(val action: PinAction) : ElephantAction()

  // Measurement Actions

  data class ToggleMeasureTool(val enabled: Boolean) : ElephantAction()
  data class ToggleLaserMeasureTool(val enabled: Boolean) : ElephantAction()

  // ModelBrowser Actions

  sealed class ModelBrowser : ElephantAction() {
    // Only LoadFailed subclasses ModelBrowser. PageDataReceived, RequestPageData, Show and
    // ToggleHideAllMode are nested here but extend ElephantAction directly, so `is
    // ElephantAction.ModelBrowser` matches LoadFailed alone and the others must be matched by
    // their own names.
    data class LoadFailed(val exception: Exception) : ModelBrowser()
    data class PageDataReceived(val jsonString: String) : ElephantAction()
    // from has no default and follows a defaulted parameter, so a caller that skips
    // replaceCurrentPage must pass from by name.
    data class RequestPageData(
      val objectId: UInt,
      val replaceCurrentPage: Boolean = false,
      val from: ModelBrowserPageRequestOrigin
    ) : ElephantAction()
    data class Show(val data: ModelBrowserObjectData, val currentRootId: UInt) : ElephantAction()
    data class ToggleHideAllMode(val isInHideAllMode: Boolean) : ElephantAction()
  }

  data object SectionObject : ElephantAction()

  // Property Actions

  sealed class Property : ElephantAction() {
    data object LoadForCurrentObject : Property()
    data class LoadFailed(val exception: Exception) : Property()
    data class ShowCategory(val category: Properties.Category) : Property()
    data class ShowElement(val element: Properties.Element) : Property()
    data class ShowProperty(val property: Properties.Property) : Property()
  }

  // Level Actions

  sealed class Levels : ElephantAction() {
    /**
     * SelectLevel takes a non-null guid, while the internal LevelSelected below accepts null.
     */
    data object ShowList : Levels()
    data object ClearSelection : Levels()
    data class SelectLevel(val guid: String) : Levels()
    data class SetList(val levels: List<LevelData>) : Levels()
  }

  // Layout Actions

  data class MenuButtonVisibility(val visible: Boolean) : ElephantAction()

  data object ShowUnitsList : ElephantAction()

  /**
   * views is typed Any, so a handler must cast it, and equality of two ShowViewsList values defers
   * to whatever equals the passed object has.
   */
  data class ShowViewsList(val views: Any, val title: String = "") : ElephantAction()

  // Application Actions

  data class HandGesturesSplashScreenButtonClicked(val buttonType: GesturesSplashScreenButtonType) :
    ElephantAction()
  data class SetShouldShowGesturesScreen(val show: Boolean, val fromSettings: Boolean = false) :
    ElephantAction()
  data class SetBetaBannerVisibility(val isVisible: Boolean) : ElephantAction()
  data object SendFeedback : ElephantAction()

  sealed class Selection : ElephantAction() {
    data object ClearSelectedObject : Selection()
  }

  sealed class Assets : ElephantAction() {
    data object ShowAssetList : Assets()
    data object ShowAssetFilters : Assets()
    data class ShowAsset(val asset: Asset) : Assets()
    /**
     * UpdateAssetsColor and ApplyAssetsColor extend ElephantAction directly rather than Assets, so
     * an `is Assets` check does not match them. ApplyAssetsColor is internal, so only this module
     * can create or match it.
     */
    data class UpdateAssetsColor(val payload: AssetsPayload) : ElephantAction()

    internal data class ApplyAssetsColor(val payload: AssetsPayload) : ElephantAction()
  }

  sealed class Developer : ElephantAction() {
    data object SimulateCrashForDebugging : Developer()
  }

  // Actions dispatched from within the state handling itself.
  internal sealed class Internal : ElephantAction() {
    /**
     * effect is nullable, so a failure can be reported even when no Effect value is available,
     * while the Throwable is always kept.
     */
    data class EffectProcessingFailure(val t: Throwable, val effect: Effect?) : Internal()
    data class ViewpointsReceived(val viewpoints: List<ViewpointRepresentation>) : Internal()
    data class LevelSelected(val guid: String?) : Internal()
    data class MeasurePointAdded(val tap: Boolean) : Internal()
    data object LaserMeasurementAdded : Internal()
    data object MeasurementAdded : Internal()
    data class MeasureMagnifierChanged(
      val enabled: Boolean,
      val pointX: Float,
      val pointY: Float
    ) : Internal()

    /**
     * Pairs the selected object id with Float x and y coordinates.
     */
    data class ObjectSelected(val objectID: UInt, val x: Float, val y: Float) : Internal()

    /**
     * Reports two independent flags, so any combination of hidden and isolated can be expressed in
     * one action.
     */
    data class ObjectVisibilityChanged(
      val anyObjectHidden: Boolean,
      val singleObjectIsolated: Boolean
    ) : Internal()

    data class StateProgressUpdated(val stateProgress: StateProgress) : Internal()
    data class SectionToolEnabled(val enabled: Boolean) : Internal()
    data class LaserMeasureToolEnabled(val enabled: Boolean) : Internal()
    data class PushpinToolEnabled(val enabled: Boolean) : Internal()
    data class MeasureToolEnabled(val enabled: Boolean) : Internal()
    data class SectioningApplied(val applied: Boolean) : Internal()
    data class ResetEnabled(val enabled: Boolean) : Internal()
    data object SyncSettings : Internal()
    data class UserPromptRequested(val userPromptPresentation: UserPromptPresentation) : Internal()
    data object UserPromptDismissed : Internal()
  }

  data object Home : ElephantAction()

  data object FocusObject : ElephantAction()

  data object HideContextMenu : ElephantAction()

  /**
   * Unlike the single-object actions, which take UInt, ids here are Int in an IntArray. A data
   * class compares array properties by reference, so two IsolateObjects with equal contents are
   * not equal, and their hashCode and toString do not reflect the contents.
   */
  data class IsolateObjects(val objectIds: IntArray) : ElephantAction()

  data class IsolateObject(val objectId: UInt) : ElephantAction()

  /**
   * recursive and fromModelBrowser both default to false, so UnhideObject(id) sends the id with
   * both flags off.
   */
  data class UnhideObject(
    val objectId: UInt,
    val recursive: Boolean = false,
    val fromModelBrowser: Boolean = false
  ) : ElephantAction()

  /**
   * Mirrors UnhideObject field for field, with the same false defaults.
   */
  data class HideObject(
    val objectId: UInt,
    val recursive: Boolean = false,
    val fromModelBrowser: Boolean = false
  ) : ElephantAction()

  /**
   * The token is an opaque String here, and SaveState below takes the same type.
   */
  data class RestoreState(val stateToken: String) : ElephantAction()

  data class SaveState(val stateToken: String) : ElephantAction()

  // Unified viewpoint actions

  data object SaveUnifiedViewpoint : ElephantAction()

  data object ResetUnifiedViewpoint : ElephantAction()

  data object ApplyUnifiedViewpoint : ElephantAction()

  // Drawer Actions

  data class DrawerAction(val action: com.ixlebex.elephant.uistate.drawer.DrawerAction) : ElephantAction()

  data object ClearSection : ElephantAction()

  /**
   * isTablet defaults to false, so LoadViewable(info) is read as a non-tablet request.
   */
  data class LoadViewable(val viewableInfo: ViewableInfo, val isTablet: Boolean = false) : ElephantAction()

  /**
   * The three paths are required, while title and loadOptions have defaults, the latter being
   * ViewableLoadOptions.DefaultViewable.
   */
  data class LoadBubbleCollection(
    val bubblePath: String,
    val dbPath: String,
    val texturePath: String,
    val title: String = "",
    val loadOptions: ViewableLoadOptions = ViewableLoadOptions.DefaultViewable
  ) : ElephantAction()

  /**
   * Needs only bubblePath, with no database or texture path as LoadBubbleCollection has.
   */
  data class LoadPdfCollection(val bubblePath: String, val title: String = "") : ElephantAction()

  /**
   * As a data object it carries no payload, so every dispatch of CleanupState is the same
   * instance.
   */
  data object CleanupState : ElephantAction()
}
