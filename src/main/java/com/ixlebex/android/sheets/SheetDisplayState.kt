package com.ixlebex.android.sheets

/**
 * What the sheet view reports to its display listener while a sheet loads, shows, fails or is
 * replaced by a newer synced version.
 */
enum class SheetDisplayState {
    LOADING,
    CLEAR,
    CURRENT,
    NOT_CURRENT,
    FAILURE,
    DISPLAY,
    DISCARD_LOAD,
    PENDING_USER_LOGIN,
    SYNC_BEGAN,
    SYNC_COMPLETE
}
