/*
 * Translates viewer events from the Elephant UI state machine into calls on ViewerAnalytics.
 * receiveAnalyticsEvent is the single entry point. It matches the event's concrete type and picks
 * the analytics action, origin and measure or section type. Where the event carries fields such as
 * fromModelBrowser, visible, fromSettings, buttonType, displayUnit or inFrustum, it reads them to
 * make that choice. The private extension getStringForDisplayUnit turns a display unit into the
 * text sent as the units setting value. The class keeps no state of its own beyond the
 * ViewerAnalytics it reports to.
 */
package com.ixlebex.android.elephant.ui

import com.evrinex.analyticslib.BrowseComponent
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.MeasureAction
import com.evrinex.analyticslib.MeasureType
import com.evrinex.analyticslib.ModelBrowserAction
import com.evrinex.analyticslib.ObjectSelectionAction
import com.evrinex.analyticslib.PromptInteractAction
import com.evrinex.analyticslib.PromptInteractFeature
import com.evrinex.analyticslib.SectionAction
import com.evrinex.analyticslib.SectionOrigin
import com.evrinex.analyticslib.SectionType
import com.evrinex.analyticslib.SettingName
import com.evrinex.analyticslib.SplashScreenAction
import com.evrinex.analyticslib.SplashScreenOrigin
import com.evrinex.analyticslib.VisibilityAction
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.elephant.uistate.DisplayUnits
import com.ixlebex.elephant.uistate.ElephantAnalyticsEvent
import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import com.ixlebex.elephant.uistate.GesturesSplashScreenButtonType

/**
 * Implements ElephantAnalyticsReceiver. Its only field is the viewerAnalytics that every report
 * goes to, so calls need no particular order and do not depend on one another.
 */
internal class AnalyticsReceiver(
    private val viewerAnalytics: ViewerAnalytics,
): ElephantAnalyticsReceiver {
    /**
     * Returns nothing and keeps nothing between calls. An event type with no branch of its own
     * falls into the empty Gesture or else branch. A newly added event type is therefore silently
     * dropped until a branch for it is added here.
     */
    override fun receiveAnalyticsEvent(event: ElephantAnalyticsEvent) {
        // Each state-machine action leads to exactly one ViewerAnalytics call tagged with
        // FileViewerType.ELEPHANT, except the two pin viewpoint calls, which take no viewer type.
        // Gesture events and the actions not listed here are received but never reported.
        when (event) {
            is ElephantAnalyticsEvent.StateMachineAction.Home -> viewerAnalytics.homeButtonClicked(viewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.HideObject -> {
                // One hide event is reported through two different calls, depending on where it
                // came from. From the model browser it becomes modelBrowser with HIDE_SELECTED.
                // Otherwise it becomes a contextual objectVisibilityChanged with HIDE_SELECTED.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    action = ModelBrowserAction.HIDE_SELECTED,
                    viewerType = FileViewerType.ELEPHANT
                ) else viewerAnalytics.objectVisibilityChanged(
                    action = VisibilityAction.HIDE_SELECTED,
                    from = VisibilityActionOrigin.CONTEXTUAL,
                    viewerType = FileViewerType.ELEPHANT)
            }
            is ElephantAnalyticsEvent.StateMachineAction.ShowObject -> {
                // This follows the same split as HideObject. The model browser path sends
                // SHOW_SELECTED, but the contextual path sends VisibilityAction.SHOW rather than a
                // show-selected value.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    action = ModelBrowserAction.SHOW_SELECTED,
                    viewerType = FileViewerType.ELEPHANT
                ) else viewerAnalytics.objectVisibilityChanged(
                    action = VisibilityAction.SHOW,
                    from = VisibilityActionOrigin.CONTEXTUAL,
                    viewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.IsolateObject -> viewerAnalytics.objectVisibilityChanged(
                action = VisibilityAction.ISOLATE,
                from = VisibilityActionOrigin.CONTEXTUAL,
                viewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.SetAllObjectsVisibility -> {
                // There are three outcomes. From the model browser, visible picks SHOW_ALL or
                // HIDE_ALL. Outside it, visible=true sends a contextual SHOW_ALL_OBJECTS. Outside
                // it with visible=false, the inner if has no else branch, so
                // fromModelBrowser=false with visible=false makes no analytics call at all.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    action = if(event.visible) ModelBrowserAction.SHOW_ALL else ModelBrowserAction.HIDE_ALL,
                    viewerType = FileViewerType.ELEPHANT

                ) else if(event.visible) viewerAnalytics.objectVisibilityChanged(
                    action = VisibilityAction.SHOW_ALL_OBJECTS,
                    from = VisibilityActionOrigin.CONTEXTUAL,
                    viewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.FocusObject -> viewerAnalytics.objectVisibilityChanged(
                action = VisibilityAction.FOCUS,
                from = VisibilityActionOrigin.CONTEXTUAL,
                viewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.SectionEnabled -> viewerAnalytics.sectioning(
                from = SectionOrigin.CONTEXTUAL,
                type = SectionType.PLANE,
                action = SectionAction.ENABLE,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.SectionCleared -> viewerAnalytics.sectioning(
                from = SectionOrigin.CONTEXTUAL,
                type = SectionType.PLANE,
                action = SectionAction.DISABLE,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureEnabled -> viewerAnalytics.measurement(
                action = MeasureAction.ENABLED,
                type = MeasureType.DISTANCE,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureDisabled -> viewerAnalytics.measurement(
                action = MeasureAction.DISABLED,
                type = MeasureType.DISTANCE,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureAdded -> viewerAnalytics.measurement(
                action = MeasureAction.MEASUREMENT,
                type = MeasureType.DISTANCE,
                viewerType = FileViewerType.ELEPHANT
            )


            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureEnabled -> viewerAnalytics.measurement(
                action = MeasureAction.ENABLED,
                type = MeasureType.LASER,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureDisabled -> viewerAnalytics.measurement(
                action = MeasureAction.DISABLED,
                type = MeasureType.LASER,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureAdded -> viewerAnalytics.measurement(
                action = MeasureAction.MEASUREMENT,
                type = MeasureType.LASER,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasurePointAddedViaTap -> viewerAnalytics.measurement(
                action = MeasureAction.POINT,
                type = MeasureType.TAP,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasurePointAddedViaLongPress -> viewerAnalytics.measurement(
                action = MeasureAction.POINT,
                type = MeasureType.LONGPRESS,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ObjectSelected -> viewerAnalytics.objectSelected(
                objectSelectionAction = ObjectSelectionAction.SELECTED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ContextMenuOpened -> viewerAnalytics.objectSelected(
                objectSelectionAction = ObjectSelectionAction.MENU_OPENED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ContextMenuClosed -> viewerAnalytics.objectSelected(
                objectSelectionAction = ObjectSelectionAction.MENU_CLOSED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.PropertiesForObject -> viewerAnalytics.objectPropertiesShown(
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ShowViewpointsList -> viewerAnalytics.browseComponentClicked(
                component = BrowseComponent.VIEWPOINTS,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ViewpointSelected -> viewerAnalytics.viewpointSelected(
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.DisplayUnitChanged.NewUnit -> viewerAnalytics.settingChanged(
                settingName = SettingName.UNITS,
                settingValue = event.displayUnit.getStringForDisplayUnit(),
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenViewed -> {
                // The origin depends only on fromSettings: true is reported as SETTINGS and false
                // as FIRST_TIME. The same rule is used for button clicks below.
                viewerAnalytics.gesturesSplashScreen(
                    viewerType = FileViewerType.ELEPHANT,
                    action = SplashScreenAction.VIEW,
                    from = if(event.fromSettings) SplashScreenOrigin.SETTINGS else SplashScreenOrigin.FIRST_TIME
                )
            }

            is ElephantAnalyticsEvent.StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenButtonClicked -> {
                // The inner when is used as an expression and has no else branch, so it must cover
                // every GesturesSplashScreenButtonType. Adding a new button type will not compile
                // until it is given an action here.
                viewerAnalytics.gesturesSplashScreen(
                    viewerType = FileViewerType.ELEPHANT,
                    action = when(event.buttonType){
                        // DONT_SHOW_ME_AGAIN and DONE both map to DISMISS, so the sent action is
                        // the same for either button. Only REMIND_ME_LATER produces a different
                        // action, REMIND_LATER.
                        GesturesSplashScreenButtonType.DONT_SHOW_ME_AGAIN -> SplashScreenAction.DISMISS
                        GesturesSplashScreenButtonType.REMIND_ME_LATER -> SplashScreenAction.REMIND_LATER
                        GesturesSplashScreenButtonType.DONE -> SplashScreenAction.DISMISS
                    },
                    from = if(event.fromSettings) SplashScreenOrigin.SETTINGS else SplashScreenOrigin.FIRST_TIME
                    )
            }

            is ElephantAnalyticsEvent.StateMachineAction.Session.SessionStarted -> {
                // Session start and end each send one call carrying only the viewer type. No
                // session data from the event is forwarded.
                viewerAnalytics.sessionStarted(viewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.Session.SessionEnded -> {
                viewerAnalytics.sessionEnded(viewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.ModelBrowser.ModelBrowserOpened -> viewerAnalytics.modelBrowser(
                action = ModelBrowserAction.LIST,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ModelBrowser.ObjectSelected -> viewerAnalytics.modelBrowser(
                action = ModelBrowserAction.SELECT,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.PinViewpointPromptShow -> viewerAnalytics.viewerPromptInteract(
                action = PromptInteractAction.SHOW,
                feature = PromptInteractFeature.ISSUE
            )

            is ElephantAnalyticsEvent.StateMachineAction.PinViewpointVisibility -> viewerAnalytics.pinViewpointVisibility(
                visible = event.inFrustum
            )

            is ElephantAnalyticsEvent.Gesture -> {}
            else -> {}
        }
    }

    /**
     * Maps a DisplayUnits value to the string sent as the UNITS setting value. For example,
     * FeetFractionalInches gives "ft-and-fractional-in" and MetersCentimeters gives "m-and-cm".
     */
    private fun DisplayUnits.getStringForDisplayUnit(): String{
        // Any DisplayUnits value not listed here yields "invalid" instead of failing to compile or
        // throwing. A new unit is therefore reported as "invalid" until a branch is added for it.
        return when(this){
            // FileUnit is sent as the fixed text "file-unit". The model's actual unit is not
            // looked up here.
            DisplayUnits.FileUnit -> "file-unit"
            DisplayUnits.Feet -> "ft"
            DisplayUnits.FeetFractionalInches -> "ft-and-fractional-in"
            DisplayUnits.FeetDecimalInches -> "ft-and-decimal-in"
            DisplayUnits.Inches -> "in"
            DisplayUnits.FractionalInches -> "fractional-in"
            DisplayUnits.Meters -> "m"
            DisplayUnits.Centimeters -> "cm"
            DisplayUnits.Millimeters -> "mm"
            // The metric units follow the same pattern as the imperial ones: a compound unit joins
            // its parts with "-and-", as in "m-and-cm".
            DisplayUnits.MetersCentimeters -> "m-and-cm"
            else -> "invalid"
        }
    }
}
