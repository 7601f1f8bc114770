/*
 * Picks the non-null sheet navigation state out of the viewer render data.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.sheets.nav.SheetNavState

internal object SheetNavStateSelector : (SheetViewerRenderData) -> SheetNavState {
    override fun invoke(data: SheetViewerRenderData) = data.sheetNavState
}
