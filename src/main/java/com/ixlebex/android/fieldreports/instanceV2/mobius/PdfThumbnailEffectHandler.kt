/*
 * Fetches a thumbnail File within the processor's project. Unlike the document-reference handler,
 * it takes the instance uid from the effect rather than from the processor.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.ObservableSource

import java.io.File

class PdfThumbnailEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetPdfThumbnail) -> ObservableSource<out File> {
    override fun invoke(effect: FormInstanceMobius.Effect.GetPdfThumbnail) =
        processor.fieldReportsRepository.pdfThumbnail(
            effect.instanceUid.uidString,
            processor.projectUid
        )
}
