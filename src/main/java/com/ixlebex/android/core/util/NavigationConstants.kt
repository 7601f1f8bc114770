package com.ixlebex.android.core.util

/**
 * Constants used to pass info between different navigation destinations
 */
object NavigationConstants {
    /**
     * These are argument keys, so the sender and the receiver must use the same constant.
     */
    const val IS_TOP_LEVEL = "isTopLevel"
    const val PROJECT_UID = "projectUid"
    const val SHEET_UID = "sheetUid"
    const val HAS_SYNC_ERROR = "hasSyncError"
    const val PROJECT_NAME = "projectName"
}
