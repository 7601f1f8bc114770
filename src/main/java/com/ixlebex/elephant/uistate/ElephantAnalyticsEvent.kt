/*
 * Defines every analytics event as one sealed hierarchy, so a `when` over an event can cover all
 * cases without an else branch. Events are either state-machine actions, grouped by UI feature and
 * mostly stateless singletons, or gestures that carry an event name and a parameter array. Cases
 * with data hold only what differs between reports, such as an object id, a flag for the source
 * panel or a chosen unit.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.util.Effect

sealed class ElephantAnalyticsEvent {
    sealed class StateMachineAction : ElephantAnalyticsEvent() {
        /**
         * The effect is nullable, so a failure can be reported even when no effect is at hand.
         */
        data class EffectProcessingFailure(val effect: Effect?) : StateMachineAction()
        /**
         * Plain objects use the default identity-based toString, unlike the data objects below,
         * which print their own name.
         */
        object Home : StateMachineAction()
        object ResetUnifiedViewpoint : StateMachineAction()
        object ShowViewpointsList : StateMachineAction()
        object ViewpointSelected : StateMachineAction()
        object ShowLevelsList : StateMachineAction()

        // Properties Panel
        object PropertiesForObject : StateMachineAction()
        object ClearSelectedObject : StateMachineAction()
        object ObjectSelected : StateMachineAction()

        // Model Browser Panel
        sealed class ModelBrowser : StateMachineAction() {
            data object ModelBrowserOpened : ModelBrowser()
            data object Search : ModelBrowser()
            /**
             * Both model browser cases carry the id of the object they act on; the panel-level
             * cases carry nothing.
             */
            data class ObjectSelected(val objectId: UInt) : ModelBrowser()
            data class PropertiesSelected(val objectId: UInt) : ModelBrowser()
        }
        // Object Handling (Hide / Show / Isolate / Focus / Show All)
        data class HideObject(val fromModelBrowser: Boolean) : StateMachineAction()
        data class ShowObject(val fromModelBrowser: Boolean) : StateMachineAction()
        object IsolateObject : StateMachineAction()
        object FocusObject : StateMachineAction()
        data class SetAllObjectsVisibility(
            val visible: Boolean,
            val fromModelBrowser: Boolean
        ) : StateMachineAction()

        // Section Functionality
        object SectionEnabled : StateMachineAction()
        object SectionCleared : StateMachineAction()

        // Pin Viewpoint
        object PinViewpointPromptShow : StateMachineAction()
        data class PinViewpointVisibility(val inFrustum: Boolean) : StateMachineAction()

        // Measure Tool
        object MeasureMagnifier : StateMachineAction()
        object MeasurePointAddedViaTap : StateMachineAction()
        object MeasurePointAddedViaLongPress : StateMachineAction()
        object LaserMeasureAdded : StateMachineAction()
        object MeasureAdded : StateMachineAction()
        object MeasureEnabled : StateMachineAction()
        object MeasureDisabled : StateMachineAction()
        object LaserMeasureEnabled : StateMachineAction()
        object LaserMeasureDisabled : StateMachineAction()
        /**
         * The sealed wrapper currently has the single case NewUnit, which records the unit the
         * user switched to.
         */
        sealed class DisplayUnitChanged : StateMachineAction() {
            data class NewUnit(val displayUnit: DisplayUnits) : DisplayUnitChanged()
        }

        object ContextMenuOpened : StateMachineAction()
        object ContextMenuClosed: StateMachineAction()

        // Hand Gestures Splash screen
        sealed class HandGesturesSplashScreen : StateMachineAction() {
            data class HandGesturesSplashScreenViewed(val fromSettings: Boolean) : HandGesturesSplashScreen()
            data class HandGesturesSplashScreenButtonClicked(val buttonType: GesturesSplashScreenButtonType, val fromSettings: Boolean) : HandGesturesSplashScreen()
        }

        sealed class Session: StateMachineAction() {
            data object SessionStarted: Session()
            data object SessionEnded: Session()
        }
    }

    /**
     * Data class equality and hashing compare params by array reference, so two gestures with
     * equal parameter contents are not equal.
     */
    data class Gesture(
        val name: ElephantAnalyticsEventName,
        val params: Array<ElephantAnalyticsEventParameter>
    ) : ElephantAnalyticsEvent()
}
