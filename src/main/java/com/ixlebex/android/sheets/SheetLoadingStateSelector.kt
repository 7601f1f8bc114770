/*
 * Picks the sheet loading state, which may be null, out of the viewer render data.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.sheets.loading.State

internal object SheetLoadingStateSelector : (SheetViewerRenderData) -> State? {
    override fun invoke(data: SheetViewerRenderData) = data.sheetLoadingState
}
