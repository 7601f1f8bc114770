/*
 * Adapts raw callbacks into ElephantAction values and passes each one to the state machine's
 * action method. Most methods map their arguments one to one onto an action. Numeric codes are
 * turned into enum entries, and Int ids are turned into UInt. Loading a collection wraps its
 * native handle in ViewableCollectionImpl and sends two actions in sequence.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.UserPromptAction
import com.ixlebex.elephant.uistate.UserPromptPresentation
import com.ixlebex.elephant.uistate.UserPromptText
import com.ixlebex.elephant.uistate.UserPromptType
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.StateProgress
import com.ixlebex.elephant.uistate.markups.PinAction

class StateMachineRenderContextDelegate(
    private val stateMachine: ActionReceiver<ElephantAction>,
    private val elephantExceptionHandler: ElephantExceptionHandler,
) : RenderContextDelegate {
    /**
     * toUInt keeps the bits, so a negative id such as −1 arrives as 4294967295; the same holds for
     * every objectId below.
     */
    override fun objectSelectionChanged(objectId: Int, x: Float, y: Float) {
        stateMachine.action(ElephantAction.Internal.ObjectSelected(objectId.toUInt(), x, y))
    }
    override fun measureMagnifierChanged(enabled: Boolean, pointX: Float, pointY: Float) {
        stateMachine.action(ElephantAction.Internal.MeasureMagnifierChanged(enabled, pointX, pointY))
    }
    override fun measurementAdded() {
        stateMachine.action(ElephantAction.Internal.MeasurementAdded)
    }
    override fun measurePointAdded(tap: Boolean) {
        stateMachine.action(ElephantAction.Internal.MeasurePointAdded(tap))
    }
    override fun toggleMeasureState(state: Boolean) {
        stateMachine.action(ElephantAction.Internal.MeasureToolEnabled(state))
    }
    override fun toggleLaserMeasureState(state: Boolean) {
        stateMachine.action(ElephantAction.Internal.LaserMeasureToolEnabled(state))
    }
    override fun laserMeasurementAdded() {
        stateMachine.action(ElephantAction.Internal.LaserMeasurementAdded)
    }
    override fun togglePushPinState(state: Boolean) {
        stateMachine.action(ElephantAction.Internal.PushpinToolEnabled(state))
    }
    override fun toggleSectionState(state: Boolean) {
        stateMachine.action(ElephantAction.Internal.SectionToolEnabled(state))
    }
    /**
     * The raw key is wrapped as a PinKey identity for pin selection.
     */
    override fun notifyPinTapped(key: String) {
        stateMachine.action(ElephantAction.Pin(PinAction.SelectPin(PinIdentity.PinKey(key))))
    }
    override fun notifyDeselectPin() {
        stateMachine.action(ElephantAction.Pin(PinAction.DeselectCurrentPin))
    }

    override fun notifyPinCreated(x: Double, y: Double, z: Double, objectId: Int) {
        stateMachine.action(ElephantAction.CreatePin(DVec3D(x, y, z), objectId.toUInt()))
    }

    override fun notifyPinViewpointVisibility(visible: Boolean) {
        stateMachine.action(ElephantAction.Pin(PinAction.Internal.PinViewpointVisibility(visible)))
    }

    /**
     * Each Int is an ordinal into its enum's entries, so the sender's numbering must match the
     * declaration order. For example, actions [0, 2] become the first and third UserPromptAction.
     * An out-of-range value throws IndexOutOfBoundsException and no action is sent.
     */
    override fun userPromptRequested(text: Int, type: Int, actions: IntArray) {
        val userPromptText = UserPromptText.entries[text]
        val userPromptType = UserPromptType.entries[type]
        val userPromptActions = actions.map { UserPromptAction.entries[it] }.toList()
        val userPromptPresentation = UserPromptPresentation(userPromptText, userPromptType, userPromptActions)
        stateMachine.action(ElephantAction.Internal.UserPromptRequested(userPromptPresentation))
    }

    override fun userPromptDismissed() {
        stateMachine.action(ElephantAction.Internal.UserPromptDismissed)
    }

    override fun objectVisibilityChanged(anyObjectHidden: Boolean, singleObjectIsolated: Boolean) {
        stateMachine.action(ElephantAction.Internal.ObjectVisibilityChanged(anyObjectHidden, singleObjectIsolated))
    }

    override fun setSectioningApplied(applied: Boolean) {
        stateMachine.action(ElephantAction.Internal.SectioningApplied(applied))
    }

    override fun resetEnabled(enabled: Boolean) {
        stateMachine.action(ElephantAction.Internal.ResetEnabled(enabled))
    }

    /**
     * The JSON string is forwarded unparsed.
     */
    override fun receiveModelBrowserPageData(jsonData: String) {
        stateMachine.action(ElephantAction.ModelBrowser.PageDataReceived(jsonData))
    }

    override fun stateProgressUpdated(stateProgress: StateProgress) {
        stateMachine.action(ElephantAction.Internal.StateProgressUpdated(stateProgress))
    }

    /**
     * CollectionLoaded is sent before AttachViewable, so the collection is known when its viewable
     * attaches. The selected index must lie within viewableInfos, which is empty if native loading
     * failed; otherwise the lookup throws after CollectionLoaded has already gone out.
     */
    override fun viewableCollectionLoaded(
        handle: Long,
        selectedViewableIndex: Int
    ) {
        val impl = ViewableCollectionImpl(handle, elephantExceptionHandler)
        stateMachine.action(ElephantAction.CollectionLoaded(impl))
        stateMachine.action(
            ElephantAction.AttachViewable(
                impl.viewableInfos[selectedViewableIndex],
                impl.load(impl.viewableInfos[selectedViewableIndex])
            )
        )
    }

    override fun levelChanged(guid: String) {
        stateMachine.action(ElephantAction.Internal.LevelSelected(guid))
    }
}
