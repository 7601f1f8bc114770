/*
 * Handles each text block rendering result. It increments a counter shared with the caller and
 * stores the rendering under the block id with the matrix hash it was made for. It then refreshes
 * the view.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import kotlin.jvm.internal.Ref

internal class UpdateTextBlockRenderingsSuccess(
    private val renderedCount: Ref.IntRef,
    private val handler: ContentEditingModeHandler,
    private val currentMatrixHash: Long
) : suspend (ContentEditingResult<RenderTextBlockResult>) -> Unit {
    override suspend fun invoke(result: ContentEditingResult<RenderTextBlockResult>) {
        // The IntRef is shared, so the creator sees how many results have arrived.
        renderedCount.element++
        handler.renderedTextBlocks[result.convertedJSONResult.id] =
            ContentEditingModeHandler.TextRendering(
                result.convertedJSONResult,
                currentMatrixHash
            )
        // Called after every result, not once at the end.
        handler.updateView()
    }
}
