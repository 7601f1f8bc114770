/*
 * Asks the field reports repository for a PdfOpenRequest built from the effect's instance JSON,
 * display string and editable flag. It exposes the result as an Observable of the request itself,
 * not of an action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.controllers.PdfOpenRequest

import io.reactivex.ObservableSource

class PdfRequestEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetPdfRequest) -> ObservableSource<out PdfOpenRequest> {
    override fun invoke(it: FormInstanceMobius.Effect.GetPdfRequest) =
        processor.fieldReportsRepository.getPdfOpenRequest(
            it.fieldReportInstanceJson,
            it.displayString,
            it.isEditable
        ).toObservable()
}
