/*
 * Logs sheet export actions to the project-scoped analytics datasource, tagging every event with
 * tool_id "sheets".
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences

open class ShareAnalytics constructor(
  private val analytics: ProjectScopedAnalyticsDatasource,
  private val preferences: Preferences) {

  companion object {
    const val TOOL_ID = "tool_id"
    const val VIEWER_TYPE = "viewer_type"
    const val EXPORT_FULL_SIZE_SHEET = "export.full_size_sheet"
    const val EXPORT_SHARE_VIEW = "export.view"
    const val EXPORT_PUNCHES = "export.punches"
    const val SHEETS = "sheets"
  }

  fun logExportFullSizeSheet() {
    // The viewer type is read from preferences on each call, so the event reflects the setting at
    // the moment of the export.
    val map = mapOf(
      TOOL_ID to SHEETS,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    analytics.logEvent(EXPORT_FULL_SIZE_SHEET, map)
  }

  fun logExportPunches() {
    // Unlike the other two exports, the punches event carries no viewer type.
    val map = mapOf(TOOL_ID to SHEETS)
    analytics.logEvent(EXPORT_PUNCHES, map)
  }

  fun logExportShareView() {
    val map = mapOf(
      TOOL_ID to SHEETS,
      VIEWER_TYPE to preferences.sheetViewerType.rawValue)
    analytics.logEvent(EXPORT_SHARE_VIEW, map)
  }
}
