/*
 * Sets a PdfDetailsViewModel's PDF visibility from a SetPdfPreviewVisibility action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class PdfVisibilityUpdate(
        private val setAction: SetAction
) : Function1<PdfDetailsViewModel, Unit> {

    override fun invoke(it: PdfDetailsViewModel) {
        // Only a SetPdfPreviewVisibility action passes this cast.
        it.setPdfVisibility((setAction as SetAction.SetPdfPreviewVisibility).isVisible)
    }
}
