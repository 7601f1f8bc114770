/*
 * Defines every side-effect command of the viewer's UI state as one closed set of immutable
 * values, each extending Effect. Each variant either carries, as fields, the data its action
 * needs, or is a payload-free data object. Because the set is closed, handlers can match the
 * variants exhaustively.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.elephant.uistate.util.Effect

/**
 * Being sealed, a when expression over ElephantEffect can omit an else branch, so adding a variant
 * forces every such when to handle it.
 */
sealed class ElephantEffect : Effect() {
    // Internals
    data object CleanupState : ElephantEffect()

    data class AttachViewable(val viewable: Viewable, val viewableInfo: ViewableInfo, val initialPinSelection: PinIdentity? = null) : ElephantEffect()
    /**
     * Unlike AttachViewable, this variant may omit viewableInfo, which then falls back to
     * ViewableInfo.DEFAULT; a missing initialPinSelection stays null in both.
     */
    data class LoadViewable(val collection: ViewableCollection, val viewableInfo: ViewableInfo = ViewableInfo.DEFAULT, val initialPinSelection: PinIdentity? = null) : ElephantEffect()
    data class LoadProperties(val collection: ViewableCollection, val objectID: ObjectId): ElephantEffect()
    /**
     * Carries no payload, while DetachViewableCollection below must name the collection it refers
     * to.
     */
    data object DetachViewable : ElephantEffect()
    data class DetachViewableCollection(val collection: ViewableCollection): ElephantEffect()

    /**
     * RestoreState on the next line carries only a stateToken, the one field it shares with
     * SaveState.
     */
    data class SaveState(val stateToken: String, val viewableCollection: ViewableCollection, val viewableGuid: String): ElephantEffect()
    data class RestoreState(val stateToken: String): ElephantEffect()

    data class EmitEvent(val event: ElephantEvent) : ElephantEffect()

    /**
     * Bubble collections need three separate paths plus load options, whereas a PDF collection
     * needs only its file path.
     */
    data class LoadBubbleCollection(
        val bubblePath: String,
        val dbPath: String,
        val texturePath: String,
        val loadOptions: ViewableLoadOptions
    ) : ElephantEffect()
    data class LoadPdfCollection(
        val pdfPath: String
    ) : ElephantEffect()

    // Measurements
    data class ToggleMeasureTool(val enabled: Boolean) : ElephantEffect()
    data class ToggleLaserMeasureTool(val enabled: Boolean) : ElephantEffect()
    data class SetDisplayUnit(val unit: DisplayUnits): ElephantEffect()

    // Selection
    data class SelectObject(val objectId: ObjectId) : ElephantEffect()
    /**
     * Nesting ClearSelectedObject under Selection lets a when match it as a group, while
     * SelectObject stays a direct ElephantEffect outside that group.
     */
    sealed class Selection : ElephantEffect() {
        data object ClearSelectedObject : Selection()
    }

    // Pushpins
    data class TogglePushpinTool(val enabled: Boolean) : ElephantEffect()
    data class SetAllPinsVisible(val visible: Boolean) : ElephantEffect()

    // Cameras
    data class SelectViewpoint(val guid: String) : ElephantEffect()

    // Leveling
    data class SelectLevel(val guid: String): ElephantEffect()
    data object ClearLevelSelection : ElephantEffect()
    data object Home: ElephantEffect()
    /**
     * Called with no argument, visible defaults to true.
     */
    data class SetAllObjectsVisibility(val visible: Boolean = true) : ElephantEffect()

    // Isolation Zoom
    data object FocusObject : ElephantEffect()
    /**
     * With recursive left at its default of false, only the given objectId is affected;
     * RemoveHiddenObject uses the same default.
     */
    data class AddHiddenObject(
        val objectId: ObjectId,
        val recursive: Boolean = false
    ) : ElephantEffect()
    data class RemoveHiddenObject(
        val objectId: ObjectId,
        val recursive: Boolean = false
    ) : ElephantEffect()
    data class IsolateObject(
        val objectId: ObjectId
    ) : ElephantEffect()
    /**
     * Data-class equality compares this IntArray by reference, so two instances holding equal ids
     * are unequal unless they share the same array.
     */
    data class IsolateObjects(
        val objectIds: IntArray
    ) : ElephantEffect()

    // Details
    data class RequestModelBrowserPageData(val objectId: ObjectId): ElephantEffect()
    /**
     * Holds raw JSON text as a plain String; its content is not checked here.
     */
    data class SetModelBrowserPageData(val jsonString: String): ElephantEffect()

    // Engine Config
    data class ApplyAssetsColor(val payload: AssetsPayload, val treatmentFlags: ViewFlags = TreatmentFlags.All.flags, val toolExceptions: ToolExceptionsFlags = ToolExceptions.None.flags) : ElephantEffect()

    // Viewpoint
    data object SaveUnifiedViewpoint : ElephantEffect()
    data object ApplyUnifiedViewpoint : ElephantEffect()
    data object ResetUnifiedViewpoint : ElephantEffect()

    // Section Planes
    data object AddSectionPlane : ElephantEffect()
    data object ClearSectionPlanes : ElephantEffect()

    // User prompts
    data class DoUserPromptAction(val userAction: UserPromptAction): ElephantEffect()

    // Debugging
    data object SimulateCrashForDebugging : ElephantEffect()
}
