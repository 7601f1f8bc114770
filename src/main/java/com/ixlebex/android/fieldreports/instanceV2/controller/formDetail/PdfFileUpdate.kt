/*
 * Gives a PdfDetailsViewModel the file from a SetPdfFile action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class PdfFileUpdate(
        private val setAction: SetAction
) : Function1<PdfDetailsViewModel, Unit> {

    override fun invoke(it: PdfDetailsViewModel) {
        // Requires a SetPdfFile action, or else throws ClassCastException.
        it.setPdfFile((setAction as SetAction.SetPdfFile).file)
    }
}
