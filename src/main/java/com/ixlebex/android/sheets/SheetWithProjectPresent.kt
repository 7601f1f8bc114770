package com.ixlebex.android.sheets

/**
 * Returns true if there is currently a [SheetWithProject] to render
 */
private object SheetWithProjectPresent: (SheetViewerRenderData) -> Boolean {
    override fun invoke(renderData: SheetViewerRenderData): Boolean {
        // False while the loading state holds no sheetWithProject value.
        return renderData.sheetLoadingState.sheetWithProject.isPresent()
    }
}
