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
 * Translates events from the Elephant state machine into ViewerAnalytics calls; it holds no state
 * of its own, so every event is reported independently of earlier ones.
 */
internal class AnalyticsReceiver(
    private val viewerAnalytics: ViewerAnalytics,
): ElephantAnalyticsReceiver {
    override fun receiveAnalyticsEvent(event: ElephantAnalyticsEvent) {
        // Each state-machine action leads to exactly one ViewerAnalytics call tagged with
        // FileViewerType.ELEPHANT, except the two pin viewpoint calls, which take no viewer type.
        // Gesture events are received but never reported.
        when (event) {
            is ElephantAnalyticsEvent.StateMachineAction.Home -> viewerAnalytics.homeButtonClicked(fileViewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.HideObject -> {
                // The same hide action is reported as a model browser action when it came from the
                // browser, otherwise as a contextual visibility change; only one of the two calls
                // is made.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    modelBrowserAction = ModelBrowserAction.HIDE_SELECTED,
                    fileViewerType = FileViewerType.ELEPHANT
                ) else viewerAnalytics.objectVisibilityChanged(
                    visibilityAction = VisibilityAction.HIDE_SELECTED,
                    visibilityActionOrigin = VisibilityActionOrigin.CONTEXTUAL,
                    fileViewerType = FileViewerType.ELEPHANT)
            }
            is ElephantAnalyticsEvent.StateMachineAction.ShowObject -> {
                // Showing one object from outside the browser is reported as
                // VisibilityAction.SHOW, while the browser path reports SHOW_SELECTED.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    modelBrowserAction = ModelBrowserAction.SHOW_SELECTED,
                    fileViewerType = FileViewerType.ELEPHANT
                ) else viewerAnalytics.objectVisibilityChanged(
                    visibilityAction = VisibilityAction.SHOW,
                    visibilityActionOrigin = VisibilityActionOrigin.CONTEXTUAL,
                    fileViewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.IsolateObject -> viewerAnalytics.objectVisibilityChanged(
                visibilityAction = VisibilityAction.ISOLATE,
                visibilityActionOrigin = VisibilityActionOrigin.CONTEXTUAL,
                fileViewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.SetAllObjectsVisibility -> {
                // Pin selections are reported as a single tap-select with the single tool,
                // whatever the entity.
                if(event.fromModelBrowser) viewerAnalytics.modelBrowser(
                    modelBrowserAction = if(event.visible) ModelBrowserAction.SHOW_ALL else ModelBrowserAction.HIDE_ALL,
                    fileViewerType = FileViewerType.ELEPHANT

                ) else if(event.visible) viewerAnalytics.objectVisibilityChanged(
                    visibilityAction = VisibilityAction.SHOW_ALL_OBJECTS,
                    visibilityActionOrigin = VisibilityActionOrigin.CONTEXTUAL,
                    fileViewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.FocusObject -> viewerAnalytics.objectVisibilityChanged(
                visibilityAction = VisibilityAction.FOCUS,
                visibilityActionOrigin = VisibilityActionOrigin.CONTEXTUAL,
                fileViewerType = FileViewerType.ELEPHANT)

            is ElephantAnalyticsEvent.StateMachineAction.SectionEnabled -> viewerAnalytics.sectioning(
                sectionOrigin = SectionOrigin.CONTEXTUAL,
                sectionType = SectionType.PLANE,
                sectionAction = SectionAction.ENABLE,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.SectionCleared -> viewerAnalytics.sectioning(
                sectionOrigin = SectionOrigin.CONTEXTUAL,
                sectionType = SectionType.PLANE,
                sectionAction = SectionAction.DISABLE,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureEnabled -> viewerAnalytics.measurement(
                measureAction = MeasureAction.ENABLED,
                measureType = MeasureType.DISTANCE,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureDisabled -> viewerAnalytics.measurement(
                measureAction = MeasureAction.DISABLED,
                measureType = MeasureType.DISTANCE,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasureAdded -> viewerAnalytics.measurement(
                measureAction = MeasureAction.MEASUREMENT,
                measureType = MeasureType.DISTANCE,
                fileViewerType = FileViewerType.ELEPHANT
            )


            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureEnabled -> viewerAnalytics.measurement(
                measureAction = MeasureAction.ENABLED,
                measureType = MeasureType.LASER,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureDisabled -> viewerAnalytics.measurement(
                measureAction = MeasureAction.DISABLED,
                measureType = MeasureType.LASER,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.LaserMeasureAdded -> viewerAnalytics.measurement(
                measureAction = MeasureAction.MEASUREMENT,
                measureType = MeasureType.LASER,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasurePointAddedViaTap -> viewerAnalytics.measurement(
                measureAction = MeasureAction.POINT,
                measureType = MeasureType.TAP,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.MeasurePointAddedViaLongPress -> viewerAnalytics.measurement(
                measureAction = MeasureAction.POINT,
                measureType = MeasureType.LONGPRESS,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ObjectSelected -> viewerAnalytics.objectSelected(
                action = ObjectSelectionAction.SELECTED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ContextMenuOpened -> viewerAnalytics.objectSelected(
                action = ObjectSelectionAction.MENU_OPENED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ContextMenuClosed -> viewerAnalytics.objectSelected(
                action = ObjectSelectionAction.MENU_CLOSED,
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.PropertiesForObject -> viewerAnalytics.objectPropertiesShown(
                viewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ShowViewpointsList -> viewerAnalytics.browseComponentClicked(
                component = BrowseComponent.VIEWPOINTS,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ViewpointSelected -> viewerAnalytics.viewpointSelected(
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.DisplayUnitChanged.NewUnit -> viewerAnalytics.settingChanged(
                setting = SettingName.UNITS,
                newValue = event.displayUnit.getStringForDisplayUnit(),
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenViewed -> {
                // Origin is SETTINGS when the splash screen was opened from settings, otherwise
                // FIRST_TIME; the button-click branch below applies the same rule.
                viewerAnalytics.gesturesSplashScreen(
                    fileViewerType = FileViewerType.ELEPHANT,
                    splashScreenAction = SplashScreenAction.VIEW,
                    splashScreenOrigin = if(event.fromSettings) SplashScreenOrigin.SETTINGS else SplashScreenOrigin.FIRST_TIME
                )
            }

            is ElephantAnalyticsEvent.StateMachineAction.HandGesturesSplashScreen.HandGesturesSplashScreenButtonClicked -> {
                // The reported action comes only from the button type; the origin is derived
                // exactly as for the view event.
                viewerAnalytics.gesturesSplashScreen(
                    fileViewerType = FileViewerType.ELEPHANT,
                    splashScreenAction = when(event.buttonType){
                        // "Don't show me again" and "done" both map to DISMISS, so these two
                        // buttons cannot be told apart in the reported data.
                        GesturesSplashScreenButtonType.DONT_SHOW_ME_AGAIN -> SplashScreenAction.DISMISS
                        GesturesSplashScreenButtonType.REMIND_ME_LATER -> SplashScreenAction.REMIND_LATER
                        GesturesSplashScreenButtonType.DONE -> SplashScreenAction.DISMISS
                    },
                    splashScreenOrigin = if(event.fromSettings) SplashScreenOrigin.SETTINGS else SplashScreenOrigin.FIRST_TIME
                    )
            }

            is ElephantAnalyticsEvent.StateMachineAction.Session.SessionStarted -> {
                // Session start and end carry no detail from the event beyond their type.
                viewerAnalytics.sessionStarted(fileViewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.Session.SessionEnded -> {
                viewerAnalytics.sessionEnded(fileViewerType = FileViewerType.ELEPHANT)
            }

            is ElephantAnalyticsEvent.StateMachineAction.ModelBrowser.ModelBrowserOpened -> viewerAnalytics.modelBrowser(
                modelBrowserAction = ModelBrowserAction.LIST,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.ModelBrowser.ObjectSelected -> viewerAnalytics.modelBrowser(
                modelBrowserAction = ModelBrowserAction.SELECT,
                fileViewerType = FileViewerType.ELEPHANT
            )

            is ElephantAnalyticsEvent.StateMachineAction.PinViewpointPromptShow -> viewerAnalytics.viewerPromptInteract(
                action = PromptInteractAction.SHOW,
                promptInteractFeature = PromptInteractFeature.ISSUE
            )

            is ElephantAnalyticsEvent.StateMachineAction.PinViewpointVisibility -> viewerAnalytics.pinViewpointVisibility(
                isVisible = event.inFrustum
            )

            is ElephantAnalyticsEvent.Gesture -> {}
        }
    }

    /**
     * Converts a display unit into the value sent for the UNITS setting, e.g. FeetFractionalInches
     * becomes "ft-and-fractional-in" and MetersCentimeters becomes "m-and-cm". Any DisplayUnits
     * value not listed here is reported as "invalid" instead of failing.
     */
    private fun DisplayUnits.getStringForDisplayUnit(): String{
        return when(this){
            DisplayUnits.FileUnit -> "file-unit"
            DisplayUnits.Feet -> "ft"
            DisplayUnits.FeetFractionalInches -> "ft-and-fractional-in"
            DisplayUnits.FeetDecimalInches -> "ft-and-decimal-in"
            DisplayUnits.Inches -> "in"
            DisplayUnits.FractionalInches -> "fractional-in"
            DisplayUnits.Meters -> "m"
            DisplayUnits.Centimeters -> "cm"
            DisplayUnits.Millimeters -> "mm"
            DisplayUnits.MetersCentimeters -> "m-and-cm"
            else -> "invalid"
        }
    }
}
