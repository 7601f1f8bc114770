/*
 * Fills a newly created text block with content. It first tries to insert the referenced content
 * range and falls back to the plain text if there is no reference or the insertion throws. It then
 * records a single undo step for the change.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.undo.contentediting.getUndoData

internal class AddNewTextBlockWithContentToPageLambda(
    private val contentRef: ContentRef?,
    private val text: String,
    private val handler: ContentEditingModeHandler
) : (TextBlock) -> Unit {
    override fun invoke(textBlock: TextBlock) {
        // Captured before any insertion so that the undo step can restore the block as it was
        // before the content was added.
        val undoData = textBlock.getUndoData()
        var inserted = false

        if (contentRef != null) {
            try {
                handler.handler.insertContentRef(
                    textBlock,
                    null,
                    contentRef.textBlockId,
                    contentRef.version,
                    contentRef.range
                )
                inserted = true
            } catch (cre: PSPDFKitException) {
                // just eat it if this does not work
            }
        }

        // Plain text is used only when the reference is null or its insertion threw. An empty
        // string leaves the block unchanged.
        if (!inserted) {
            if (text.isNotEmpty()) {
                handler.handler.insertText(textBlock, text)
            }
        }

        // Runs even when nothing was inserted.
        handler.recordNativeChangeUndoRedoForTextBlock(textBlock, undoData)
    }
}
