/*
 * Reports sheet-compare interactions to the remote analytics datasource. Menu, selection and view
 * events use typed AnalyticsEvents built from an enum's reportedValue and the current viewer type.
 * Focus changes and the five alignment steps use named events with string maps. The nested enums
 * fix the strings reported for action, compare target and entry source.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences

class SheetCompareAnalytics constructor(
  private val analytics: RemoteAnalyticsDatasource,
  private val preferences: Preferences) {

  /**
   * Each enum carries the exact string sent to analytics, so renaming a constant does not change
   * what is reported.
   */
  enum class Action(val reportedValue: String) {
    START("start"),
    END("end")
  }

  enum class Target(val reportedValue: String) {
    // To version
    VERSION("version"),
    // To another sheet
    OTHER("other")
  }

  enum class Source(val reportedValue: String) {
    COMPARE("compare_tool"),
    SUPERSEDED("superseded_dialog")
  }

  fun openMenu(source: Source) {
    analytics.logAnalyticsEvent(AnalyticsEvents.SheetCompareListView(source.reportedValue, preferences.sheetViewerType))
  }

  fun selectSheets(target: Target) {
    analytics.logAnalyticsEvent(AnalyticsEvents.SheetCompareListSelect(target.reportedValue, preferences.sheetViewerType))
  }

  fun changeFocus(action: Action, sheetUid: String) {
    // For example, START on sheet uid "s1" sends action "start", sheet "s1" and the viewer type's
    // rawValue under sheet.compare.focus.
    val map = mapOf(
      ACTION to action.reportedValue,
      SHEET to sheetUid,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    analytics.logEvent(FOCUS_CHANGE, map)
  }

  fun view(source: Source) {
    analytics.logAnalyticsEvent(AnalyticsEvents.SheetCompareView(source.reportedValue, preferences.sheetViewerType))
  }

  /**
   * All five alignment steps share propertiesFor, so they carry the same compare_target and
   * viewer_type keys and differ only in event name.
   */
  fun alignmentSelect(target: Target) = analytics.logEvent(ALIGNMENT_SELECT, propertiesFor(target))
  fun alignmentAreaSelect(target: Target) = analytics.logEvent(ALIGNMENT_AREA_SELECT, propertiesFor(target))
  fun alignmentAreaCancel(target: Target) = analytics.logEvent(ALIGNMENT_AREA_CANCEL, propertiesFor(target))
  fun alignmentSave(target: Target) = analytics.logEvent(ALIGNMENT_SAVE, propertiesFor(target))
  fun alignmentCancel(target: Target) = analytics.logEvent(ALIGNMENT_CANCEL, propertiesFor(target))

  /**
   * Builds the map fresh on each call, so the viewer type reflects preferences at that moment.
   */
  private fun propertiesFor(target: Target) = mapOf(
    TARGET to target.reportedValue,
    VIEWER_TYPE to preferences.sheetViewerType.rawValue
  )

  companion object {
    const val SOURCE = "source"
    const val ACTION = "action"
    const val FOCUS_CHANGE = "sheet.compare.focus"

    const val SHEET = "sheet"
    const val TARGET = "compare_target"
    const val VIEWER_TYPE = "viewer_type"

    const val ALIGNMENT_SELECT = "sheet.compare.align.click"
    const val ALIGNMENT_AREA_SELECT = "sheet.compare.align.area.select"
    const val ALIGNMENT_AREA_CANCEL = "sheet.compare.align.area.cancel"
    const val ALIGNMENT_SAVE = "sheet.compare.align.save"
    const val ALIGNMENT_CANCEL = "sheet.compare.align.cancel"
  }
}
