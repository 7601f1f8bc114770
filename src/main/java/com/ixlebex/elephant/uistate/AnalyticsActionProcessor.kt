/*
 * Turns state-machine actions into analytics events and hands them to an
 * ElephantAnalyticsReceiver. processAction maps the incoming action to a list of events through
 * toAnalyticsEvent, then delivers each event in list order. The mapping is one when over the
 * action type. Most branches emit a fixed event, some choose the event from a flag on the action,
 * and unlisted actions emit nothing. The passed state is read only in the hand-gestures splash
 * screen button case, where it supplies fromSettings.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.ElephantAnalyticsEvent.StateMachineAction
import com.ixlebex.elephant.uistate.markups.PinAction

/**
 * Keeps no state of its own between calls, so each result depends only on the action and state
 * passed in.
 */
internal class AnalyticsActionProcessor(
  private val elephantAnalyticsReceiver: ElephantAnalyticsReceiver
) : ActionProcessor<ElephantAction, ElephantState> {
  override fun processAction(action: ElephantAction, state: ElephantState) {
    // An action yields zero, one or two events, and an empty list means the receiver is not called
    // at all.
    action.toAnalyticsEvent(state)
      .forEach(elephantAnalyticsReceiver::receiveAnalyticsEvent)
  }

  private fun ElephantAction.toAnalyticsEvent(state: ElephantState): List<ElephantAnalyticsEvent> =
      when (this@toAnalyticsEvent) {
        // Singleton actions such as Home match by equality and class-based ones match with is. Any
        // action not listed falls to the final else and produces an empty list.
        ElephantAction.Home -> listOf(StateMachineAction.Home)
        is ElephantAction.HideObject -> listOf(StateMachineAction.HideObject(fromModelBrowser = fromModelBrowser))
        is ElephantAction.UnhideObject -> listOf(
          StateMachineAction.ShowObject(
            fromModelBrowser = fromModelBrowser
          )
        )

        is ElephantAction.IsolateObject -> listOf(StateMachineAction.IsolateObject)
        is ElephantAction.Property.ShowElement -> listOf(StateMachineAction.PropertiesForObject)
        is ElephantAction.SetAllObjectsVisibility -> listOf(
          StateMachineAction.SetAllObjectsVisibility(visible = visible, fromModelBrowser = fromModelBrowser)
        )

        is ElephantAction.FocusObject -> listOf(StateMachineAction.FocusObject)
        is ElephantAction.SectionObject -> listOf(StateMachineAction.SectionEnabled)
        is ElephantAction.ClearSection -> listOf(StateMachineAction.SectionCleared)
        is ElephantAction.ShowViewpointsList -> listOf(StateMachineAction.ShowViewpointsList)
        ElephantAction.Levels.ShowList -> listOf(StateMachineAction.ShowLevelsList)
        ElephantAction.Selection.ClearSelectedObject -> listOf(StateMachineAction.ClearSelectedObject)
        is ElephantAction.SelectViewpoint -> listOf(StateMachineAction.ViewpointSelected)
        is ElephantAction.ToggleMeasureTool -> {
          // The enabled flag picks between the paired enabled and disabled events.
          if (enabled) listOf(StateMachineAction.MeasureEnabled)
          else listOf(StateMachineAction.MeasureDisabled)
        }

        is ElephantAction.ToggleLaserMeasureTool -> {
          if (enabled) listOf(StateMachineAction.LaserMeasureEnabled)
          else listOf(StateMachineAction.LaserMeasureDisabled)
        }

        is ElephantAction.Internal.MeasureMagnifierChanged -> {
          // Only switching the magnifier on is reported, so enabled=false produces no event.
          if (enabled) listOf(StateMachineAction.MeasureMagnifier)
          else emptyList()
        }

        is ElephantAction.Internal.MeasurementAdded -> listOf(StateMachineAction.MeasureAdded)
        is ElephantAction.Internal.LaserMeasurementAdded -> listOf(StateMachineAction.LaserMeasureAdded)

        is ElephantAction.Internal.MeasurePointAdded -> {
          // For example, tap=true emits MeasurePointAddedViaTap and tap=false emits
          // MeasurePointAddedViaLongPress.
          if (tap) listOf(StateMachineAction.MeasurePointAddedViaTap)
          else listOf(StateMachineAction.MeasurePointAddedViaLongPress)
        }

        ElephantAction.HideContextMenu ->
          listOf(StateMachineAction.ContextMenuClosed)

        is ElephantAction.Internal.ObjectSelected -> if (objectID == 0u) {
          // Each selection emits two events, and objectID decides the second. For example, 0u
          // gives ObjectSelected then ContextMenuClosed, while 7u gives ObjectSelected then
          // ContextMenuOpened.
          listOf(StateMachineAction.ObjectSelected, StateMachineAction.ContextMenuClosed)
        } else {
          listOf(StateMachineAction.ObjectSelected, StateMachineAction.ContextMenuOpened)
        }

        is ElephantAction.SetShouldShowGesturesScreen -> {
          // show=false emits nothing. Here fromSettings comes from the action, whereas the
          // button-click case reads it from the state's gesturesSplashScreenState.
          if (show) {
            listOf(
              StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenViewed(fromSettings)
            )
          } else {
            emptyList()
          }
        }

        is ElephantAction.HandGesturesSplashScreenButtonClicked -> listOf(
          StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenButtonClicked(
            buttonType, state.gesturesSplashScreenState.fromSettings
          )
        )

        is ElephantAction.SetDisplayUnit -> listOf(StateMachineAction.DisplayUnitChanged.NewUnit(unit))
        is ElephantAction.Internal.EffectProcessingFailure -> listOf(
          StateMachineAction.EffectProcessingFailure(
            effect
          )
        )

        is ElephantAction.LoadBubbleCollection, is ElephantAction.LoadPdfCollection -> listOf(StateMachineAction.Session.SessionStarted)
        is ElephantAction.DetachViewable -> listOf(StateMachineAction.Session.SessionEnded)
        is ElephantAction.DoUserPromptAction -> {
          // Only the Show prompt action is reported, and every other user prompt action emits
          // nothing.
          if (userAction == UserPromptAction.Show) {
            listOf(StateMachineAction.PinViewpointPromptShow)
          } else {
            emptyList()
          }
        }

        is ElephantAction.Pin -> when (val pinAction = action) {
          is PinAction.Internal.PinViewpointVisibility -> {
            // Only pin viewpoint visibility changes are reported, forwarding inFrustum, and all
            // other pin actions map to an empty list.
            listOf(StateMachineAction.PinViewpointVisibility(inFrustum = pinAction.inFrustum))
          }

          else -> emptyList()
        }

        is ElephantAction.ModelBrowser.RequestPageData -> {
          // Only menu-button opens and item drill-downs are reported.
          when (from) {
            ModelBrowserPageRequestOrigin.MENU_BUTTON -> listOf(StateMachineAction.ModelBrowser.ModelBrowserOpened)

            // The objectId of the drill-down request is passed into the event.
            ModelBrowserPageRequestOrigin.ITEM_DRILL_DOWN -> listOf(
              StateMachineAction.ModelBrowser.ObjectSelected(
                objectId = objectId,
              )
            )

            else -> emptyList()
          }
        }

        is ElephantAction.ModelBrowser.ToggleHideAllMode -> listOf(
          StateMachineAction.SetAllObjectsVisibility(visible = isInHideAllMode, fromModelBrowser = true)
        )
        else -> emptyList()
      }
}
