/*
 * Catch operator for the text block rendering flow. It logs the error text together with the page
 * index in the message and emits no replacement value.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTextBlockRenderingsError(
    private val handler: ContentEditingModeHandler
) : suspend FlowCollector<ContentEditingResult<RenderTextBlockResult>>.(Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ContentEditingResult<RenderTextBlockResult>>, e: Throwable) {
        PdfLog.e("PSPDF.ContEditModeHand", "Error on textblock rendering page ${handler.pageIndex}: $e")
    }
}
