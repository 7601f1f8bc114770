/*
 * Bundles the sheet loading and navigation states, the project and sheet ids, and the
 * not-current-sheet details into one immutable value for rendering the viewer.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.sheets.loading.State
import com.ixlebex.android.sheets.nav.SheetNavState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

data class SheetViewerRenderData(val sheetLoadingState: State, val sheetNavState: SheetNavState, val projectUid: Optional<String>, val sheetUid: Optional<String>, val isSheetNotCurrent: IsSheetNotCurrentModel) {
    /**
     * Ids here are typed, unlike the outer String ids; both kinds are Optional rather than
     * nullable.
     */
    data class IsSheetNotCurrentModel(val projectUid: Optional<ProjectUid>, val isSheetNotCurrent: Boolean, val mostRecentSheetUid: Optional<SheetUid>, val currentSheetUid: Optional<SheetUid>, val showSheetCompareButton: Boolean)
}
