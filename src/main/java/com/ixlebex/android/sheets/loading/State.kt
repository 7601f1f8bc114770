/*
 * Holds one immutable snapshot of sheet loading: a loading flag, the sheet with its project, a
 * pending viewport, a navigation error, pug, thumb and PDF sources, and loading options. Every
 * field defaults to empty or unresolved.
 */
package com.ixlebex.android.sheets.loading

import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.extensions.fold
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.sheets.SheetWithProject
import com.ixlebex.elephant.uistate.interfaces.Viewable
import java.io.File

data class State(
    val isLoading: Boolean = false,
    val sheetWithProject: Optional<SheetWithProject> = Optional.empty(),
    val pendingViewport: Viewport = Viewport.Unresolved,
    val navigationError: Optional<String> = Optional.empty(),
    val pugFile: Optional<File> = Optional.empty(),
    val thumbFile: Optional<File> = Optional.empty(),
    val pdfViewable: Optional<Viewable> = Optional.empty(),
    val loadingOptions: LoadingOptions = LoadingOptions.DEFAULT
) {

    /**
     * Computed in the class body, so each copy() recomputes both ids from sheetWithProject, and
     * they are left out of equals, hashCode and toString.
     */
    val sheetUid: String? = sheetWithProject.fold(null) { it.sheet.uid.uidString }

    val historySetUid: String? = sheetWithProject.fold(null) { it.sheet.historySetUid.uidString }
}
