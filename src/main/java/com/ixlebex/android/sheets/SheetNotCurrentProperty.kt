package com.ixlebex.android.sheets

/** Reads the [SheetViewerRenderData.IsSheetNotCurrentModel] of the render data */
private object SheetNotCurrentProperty: (SheetViewerRenderData) -> SheetViewerRenderData.IsSheetNotCurrentModel {
    /**
     * Returns the whole model; IsSheetNotCurrentModelProperty then pulls out its boolean.
     */
    override fun invoke(renderData: SheetViewerRenderData): SheetViewerRenderData.IsSheetNotCurrentModel =
        renderData.isSheetNotCurrent
}
