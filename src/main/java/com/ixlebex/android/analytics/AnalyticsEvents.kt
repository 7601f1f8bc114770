/*
 * Holds event name strings as compile-time constants, grouped by area: account, the app update
 * prompt, and the recents sheet.
 */
package com.ixlebex.android.analytics

object AnalyticsEvents {
    const val ACCOUNT_VIEW = "account.view"
    const val APP_UPDATE_VIEW = "app.update.view"
    const val APP_UPDATE_DISMISS = "app.update.dismiss"
    const val APP_UPDATE_DOWNLOAD = "app.update.download"
    const val SHEET_RECENTS_SELECT = "sheet.recents.select"
    const val SHEET_RECENTS_CLOSE = "sheet.recents.close"
}
