/*
 * Records sheet viewer navigation, recents, history, favorites and beta-banner events, with one
 * instance per ProjectScope built by injection. Most methods build a string map and call logEvent
 * with an event name from the companion. The view and sheetBetaBannerEnabled methods instead pass
 * typed AnalyticsEvents objects to logAnalyticsEvent. Navigation and view events add the viewer
 * type, read from Preferences at call time.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.BetaBannerAction
import com.evrinex.analyticslib.BetaBannerOrigin
import com.evrinex.analyticslib.UUIDParameterRepresentable
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.helpers.SheetTouchCalculator
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject

@ProjectScope
class SheetAnalytics @Inject constructor(
  private val analytics: ProjectScopedAnalyticsDatasource,
  private val preferences: Preferences) {

  companion object {
    const val PROJECT = "project"
    const val USER = "user"
    const val SHEET = "sheet"

    /**
     * These are joined at compile time into sheet.favorites.add and sheet.favorites.remove. Both
     * are private, so only favorite and unfavorite emit them.
     */
    private const val FAVORITE = "sheet.favorites." + "add"
    private const val UNFAVORITE = "sheet.favorites." + "remove"

    const val VIEWER_TYPE = "viewer_type"

    const val SWIPE_NEXT = "sheet.nav.next.swipe"
    const val SWIPE_PREVIOUS = "sheet.nav.previous.swipe"
    const val SWIPE_UP = "sheet.nav.up.swipe"
    const val SWIPE_DOWN = "sheet.nav.down.swipe"

    const val BUTTON_NEXT = "sheet.nav.next.button"
    const val BUTTON_PREVIOUS = "sheet.nav.previous.button"

    const val SHEET_RECENTS_VIEW = "sheet.recents.view"
    const val SHEET_RECENTS_SELECT = "sheet.recents.select"
    const val SHEET_RECENTS_CLOSE = "sheet.recents.close"

    private const val EVENTS_SHEET_HISTORY_VIEW  = "sheet.history.view"
  }

  /**
   * Wraps a raw sheet uid string so it can be passed to typed events that expect a
   * UUIDParameterRepresentable.
   */
  data class SheetAnalyticsUid(override val rawValue: String): UUIDParameterRepresentable

  fun buttonPrevious(projectUid: String) {
    val map = mapOf(
      PROJECT to projectUid,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    analytics.logEvent(BUTTON_PREVIOUS, map)
  }

  fun buttonNext(projectUid: String) {
    val map = mapOf(
      PROJECT to projectUid,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    analytics.logEvent(BUTTON_NEXT, map)
  }

  fun swipe(direction: SheetTouchCalculator.SwipeDirection, projectUid: String) {
    val map = mapOf(
      PROJECT to projectUid,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    // The event name comes from the direction's analyticsEvent, so each SwipeDirection decides its
    // own name. The properties match those of the button events.
    analytics.logEvent(direction.analyticsEvent, map)
  }

  fun view(sheetUid: String) {
    // This is a typed event: the uid is wrapped in SheetAnalyticsUid, and the viewer type is
    // passed as the enum itself, not its rawValue.
    analytics.logAnalyticsEvent(AnalyticsEvents.SheetView(SheetAnalyticsUid(sheetUid), preferences.sheetViewerType))
  }

  fun viewRecents(sheetUid: String) {
    analytics.logEvent(SHEET_RECENTS_VIEW, mapOf(SHEET to sheetUid))
  }

  fun viewHistory(identifiable: SheetIdentifiable) {
    // Both values come from the identifiable as uidString forms, so the caller does not pass a
    // separate project uid.
    analytics.logEvent(EVENTS_SHEET_HISTORY_VIEW, mapOf(
      PROJECT to identifiable.projectUid.uidString,
      SHEET to identifiable.uid.uidString)
    )
  }

  fun favorite(projectUid: String, userUid: String) {
    val map = mapOf(
      PROJECT to projectUid,
      USER to userUid)
    analytics.logEvent(FAVORITE, map)
  }

  fun unfavorite(projectUid: String, userUid: String) {
    val map = mapOf(
      PROJECT to projectUid,
      USER to userUid)
    analytics.logEvent(UNFAVORITE, map)
  }

  fun sheetRecentsSelect(sheetUid: String) {
    analytics.logEvent(SHEET_RECENTS_SELECT, mapOf(SHEET to sheetUid))
  }

  fun sheetRecentsClose() {
    // Logged with no properties, using the logEvent form that takes only a name.
    analytics.logEvent(SHEET_RECENTS_CLOSE)
  }

  fun sheetBetaBannerEnabled(enabled: Boolean) {
    // true maps to START_BETA and false to END_BETA. The origin is always SHEETS.
    val action = if (enabled) BetaBannerAction.START_BETA else BetaBannerAction.END_BETA
    analytics.logAnalyticsEvent(AnalyticsEvents.ViewerElephantbetaBannerView(BetaBannerOrigin.SHEETS, action))
  }
}
