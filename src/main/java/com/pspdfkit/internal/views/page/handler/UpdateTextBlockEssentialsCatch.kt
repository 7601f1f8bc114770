/*
 * Catch operator for the flow that updates text block essentials. It logs the throwable with the
 * handler's page index and emits nothing, so the flow then completes without a value.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTextBlockEssentialsCatch(
    private val handler: ContentEditingModeHandler
) : suspend FlowCollector<ContentEditingResult<List<TextBlockEssentials>>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ContentEditingResult<List<TextBlockEssentials>>>, e: Throwable) {
        PdfLog.e(
            "PSPDF.ContEditModeHand",
            "updateTextBlockEssentials(${handler.pageIndex})",
            e
        )
    }
}
