/*
 * Flow body that asks the native handler to detect paragraph essentials for the handler's page. It
 * emits that result once per collection.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.models.TextBlockEssentials
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateTextBlockEssentialsCollector(
    private val handler: ContentEditingModeHandler
) : suspend FlowCollector<ContentEditingResult<List<TextBlockEssentials>>>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<ContentEditingResult<List<TextBlockEssentials>>>) {
        val textBlockEssentials = handler.handler.detectTextParagraphsEssentials(
            handler.pageIndex
        )
        // Emits the wrapped result as is, so downstream code must inspect it.
        collector.emit(textBlockEssentials)
    }
}
