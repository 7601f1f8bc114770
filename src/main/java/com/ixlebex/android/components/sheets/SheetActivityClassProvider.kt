package com.ixlebex.android.components.sheets

import androidx.fragment.app.FragmentActivity

/**
 * Provides the activity classes used by features invoking sheet viewing
 */
interface SheetActivityClassProvider {
    /**
     * Exposed as classes so callers can name the target activity in an Intent.
     */
    val sheetActivity2Class: Class<out FragmentActivity>
    val acsSheetActivityClass: Class<out FragmentActivity>
}
