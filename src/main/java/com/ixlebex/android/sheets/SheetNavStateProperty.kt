package com.ixlebex.android.sheets

import com.ixlebex.android.sheets.nav.SheetNavState

/** Reads the SheetNavState of the render data */
private object SheetNavStateProperty: (SheetViewerRenderData) -> SheetNavState {
    /**
     * A selector that maps render data to its navigation state.
     */
    override fun invoke(renderData: SheetViewerRenderData): SheetNavState =
        renderData.sheetNavState
}
