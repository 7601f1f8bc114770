/*
 * Curried accessors that bind a Preferences instance first and return small functions reading or
 * writing one setting, so callers can depend on a function type instead of all of Preferences.
 */
package com.ixlebex.android.io.preferences

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

object PreferenceInteractors {
    /**
     * Unwraps the project's uidString before asking Preferences.
     */
    val provideIsProjectOnDevice: (Preferences) -> (ProjectUid) -> Boolean = { preferences: Preferences ->
        { projectUid: ProjectUid -> preferences.isProjectOnDevice(projectUid.uidString) }
    }

    val provideShowBinaryDownloadWarning: (Preferences) -> () -> Boolean = { preferences: Preferences ->
        { preferences.showBinaryDownloadWarning }
    }

    val provideSetBinaryDownloadWarning: (Preferences) -> (Boolean) -> Unit = { preferences: Preferences ->
        { value: Boolean -> preferences.showBinaryDownloadWarning = value }
    }

    val provideSetLastSheetUid: (Preferences) -> (SheetUid) -> Unit = { preferences: Preferences ->
        { sheetUid: SheetUid -> preferences.lastSheetUid = sheetUid.uidString }
    }
}
