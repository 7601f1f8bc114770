/*
 * These are the JSON key names shared by the sheet search event fields in SheetSearchAnalytics.
 */
package com.ixlebex.android.analytics

object SheetSearchEventFields {
    const val PROJECT_UID = "project_uid"
    const val SHEET_UID = "sheet_uid"
    const val TERM = "term"
    const val TYPE = "type"
    const val VIEWER_TYPE = "viewer_type"
}
