/*
 * Turns viewer interactions into AnalyticsEvents objects and logs each one through
 * RemoteAnalyticsDatasource.logAnalyticsEvent. Every method builds one event and sends it at once,
 * and the class keeps no state beyond the datasource. Some methods fix part of the event, such as
 * session START or END, browse OPEN or HIDE on the VIEWS component, or the ELEPHANT viewer type
 * for error, prompt and pin events. Other methods pass the caller's enums and strings through
 * unchanged.
 */
package com.ixlebex.android.components.elephant.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.BetaBannerAction
import com.evrinex.analyticslib.BetaBannerOrigin
import com.evrinex.analyticslib.BrowseAction
import com.evrinex.analyticslib.BrowseComponent
import com.evrinex.analyticslib.ErrorAction
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.FirstPersonJoystickAction
import com.evrinex.analyticslib.GyroscopeAction
import com.evrinex.analyticslib.LevelAction
import com.evrinex.analyticslib.MeasureAction
import com.evrinex.analyticslib.MeasureType
import com.evrinex.analyticslib.ModelBrowserAction
import com.evrinex.analyticslib.ObjectSelectionAction
import com.evrinex.analyticslib.PromptInteractAction
import com.evrinex.analyticslib.PromptInteractFeature
import com.evrinex.analyticslib.PropertiesOrigin
import com.evrinex.analyticslib.SavedViewAction
import com.evrinex.analyticslib.SectionAction
import com.evrinex.analyticslib.SectionOrigin
import com.evrinex.analyticslib.SectionType
import com.evrinex.analyticslib.SessionAction
import com.evrinex.analyticslib.SettingName
import com.evrinex.analyticslib.SplashScreenAction
import com.evrinex.analyticslib.SplashScreenOrigin
import com.evrinex.analyticslib.ViewsAction
import com.evrinex.analyticslib.ViewsViewableType
import com.evrinex.analyticslib.VisibilityAction
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class ViewerAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource) {

    /**
     * Paired with sessionEnded; the two differ only in the SessionAction they send.
     */
    fun sessionStarted(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSession(
                action = SessionAction.START,
                viewerType = viewerType
            )
        )
    }

    fun sessionEnded(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSession(
                action = SessionAction.END,
                viewerType = viewerType
            )
        )
    }

    fun objectSelected(objectSelectionAction: ObjectSelectionAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerObjectSelect(
                action = objectSelectionAction,
                viewerType = viewerType
            )
        )
    }

    /**
     * The category name is logged as given, with no check for empty or unknown names.
     */
    fun viewPropertyCategorySelected(categoryName: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerPropertiesSelectCategory(categoryName)
        )
    }

    fun objectVisibilityChanged(
        action: VisibilityAction,
        from: VisibilityActionOrigin,
        viewerType: FileViewerType
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerObjectVisibility(
                action = action,
                from = from,
                viewerType = viewerType
            )
        )
    }

    /**
     * The origin is always CONTEXTUALLY, whatever the caller.
     */
    fun objectPropertiesShown(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerProperties(
                viewerType,
                PropertiesOrigin.CONTEXTUALLY
            )
        )
    }

    /**
     * Only the file extension is sent; this event carries no viewer type.
     */
    fun documentViewed(fileExtension: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerDocumentView(fileExtension)
        )
    }

    fun homeButtonClicked(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerHome(viewerType)
        )
    }

    fun measurement(action: MeasureAction, type: MeasureType, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerMeasure(action, type, viewerType)
        )
    }

    /**
     * The arguments go to ViewerSection by position in the order origin, type, action, viewer
     * type.
     */
    fun sectioning(from: SectionOrigin, type: SectionType, action: SectionAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSection(from, type, action, viewerType)
        )
    }

    /**
     * Open and close both report the VIEWS component and differ only in OPEN versus HIDE.
     */
    fun browseMenuOpened(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerBrowse(
                action = BrowseAction.OPEN,
                component = BrowseComponent.VIEWS,
                viewerType = viewerType
            )
        )
    }

    fun browseMenuClosed(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerBrowse(
                action = BrowseAction.HIDE,
                component = BrowseComponent.VIEWS,
                viewerType = viewerType
            )
        )
    }

    /**
     * Unlike the open and close events, the component here comes from the caller and the action is
     * fixed to SELECT.
     */
    fun browseComponentClicked(component: BrowseComponent, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerBrowse(
                action = BrowseAction.SELECT,
                component = component,
                viewerType = viewerType
            )
        )
    }

    /**
     * Builds the same ViewerViews event as viewSearch; the two differ only in name.
     */
    fun views(action: ViewsAction, viewableType: ViewsViewableType, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerViews(
                action = action,
                viewableType = viewableType,
                viewerType = viewerType
            )
        )
    }

    /**
     * levelSelected and levelDeselected fix the action to SELECT or DESELECT, while levelSearch
     * accepts any LevelAction.
     */
    fun levelSelected(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerLevels(
                action = LevelAction.SELECT,
                viewerType = viewerType
            )
        )
    }

    fun levelDeselected(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerLevels(
                action = LevelAction.DESELECT,
                viewerType = viewerType
            )
        )
    }

    fun viewpointSelected(viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSavedViews(
                action = SavedViewAction.SELECT,
                viewerType = viewerType
            )
        )
    }

    /**
     * The action is named and the other two arguments follow by position, so they must keep the
     * constructor's order.
     */
    fun viewSearch(viewsAction: ViewsAction, viewableType: ViewsViewableType, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerViews(
                action = viewsAction,
                viewableType,
                viewerType
            )
        )
    }

    fun levelSearch(levelAction: LevelAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerLevels(
                action = levelAction,
                viewerType
            )
        )
    }

    /**
     * Accepts any SavedViewAction, so it can also log the SELECT action that viewpointSelected
     * sends.
     */
    fun viewpointSearch(savedViewAction: SavedViewAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSavedViews(
                action = savedViewAction,
                viewerType
            )
        )
    }

    fun gyroscope(action: GyroscopeAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerGyroscope(
                action = action,
                viewerType
            )
        )
    }

    /**
     * The joystick event is the one here that carries both a file extension and a viewer type.
     */
    fun joystick(action: FirstPersonJoystickAction, fileExtension: String, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.FirstPersonJoystick(
                action = action,
                fileExtension = fileExtension,
                viewerType
            )
        )
    }

    fun modelBrowser(action: ModelBrowserAction, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerModelBrowser(
                action = action,
                viewerType
            )
        )
    }

    /**
     * The setting value is sent as a String, so callers convert numbers or flags to text first.
     */
    fun settingChanged(settingName: SettingName, settingValue: String, viewerType: FileViewerType) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerSettingsChanged(settingName, settingValue, viewerType)
        )
    }

    /**
     * The count is logged as given, with no filtering of zero or negative values.
     */
    fun viewablesOpenWithNullHashes(documentUid: String, nullHashCount: Int) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewablesOpenWithNullHashes(documentUid, nullHashCount)
        )
    }

    /**
     * This event carries no viewer type, only where the banner was shown and what was done with
     * it.
     */
    fun elephantBetaBannerView(from: BetaBannerOrigin, action: BetaBannerAction) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerElephantbetaBannerView(from, action)
        )
    }

    /**
     * The three error-message methods always report the ELEPHANT viewer and differ only in their
     * fixed ErrorAction.
     */
    fun elephantErrorMessageCancelled() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerErrorMessage(FileViewerType.ELEPHANT, ErrorAction.CANCEL)
        )
    }

    fun elephantErrorMessageLeaveBeta() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerErrorMessage(FileViewerType.ELEPHANT, ErrorAction.LEAVE_BETA)
        )
    }

    fun elephantErrorMessageSendFeedback() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerErrorMessage(FileViewerType.ELEPHANT, ErrorAction.SEND_FEEDBACK)
        )
    }

    /**
     * Origin and action come from the caller; the arguments are passed by position to
     * ViewerOnboardingSplash.
     */
    fun gesturesSplashScreen(viewerType: FileViewerType, action: SplashScreenAction, from: SplashScreenOrigin) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerOnboardingSplash(viewerType, action, from)
        )
    }

    /**
     * The viewer type is fixed to ELEPHANT, so this method cannot report prompts from other
     * viewers.
     */
    fun viewerPromptInteract(action: PromptInteractAction, feature: PromptInteractFeature) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerPromptInteract(action, feature, FileViewerType.ELEPHANT)
        )
    }

    /**
     * Logs the requested visibility state, true or false, for the ELEPHANT viewer.
     */
    fun pinViewpointVisibility(visible: Boolean) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ViewerViewpointPinVisibility(
                visible,
                FileViewerType.ELEPHANT
            )
        )
    }

    companion object {
        /**
         * viewPropertyCategorySelected takes any String, so these constants are not the only
         * category names it can log.
         */
        const val CATEGORY_ALL = "All Categories"
        const val CATEGORY_CLOSED = "Closed"
    }
}
