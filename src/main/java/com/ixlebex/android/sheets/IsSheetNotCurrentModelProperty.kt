/*
 * Extracts the isSheetNotCurrent flag from its model, usable as a mapping function.
 */
package com.ixlebex.android.sheets

private object IsSheetNotCurrentModelProperty: (SheetViewerRenderData.IsSheetNotCurrentModel) -> Boolean {
    override fun invoke(model: SheetViewerRenderData.IsSheetNotCurrentModel): Boolean =
        model.isSheetNotCurrent
}
