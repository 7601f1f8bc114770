// Stand-in for the PSPDFKit PDF SDK's Compose DocumentManager, UiListener and DefaultListeners (not served by
// Maven Central): the listeners a DocumentView reports document and scroll events to.
package com.pspdfkit.jetpack.compose.interactors

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.scrolling.ScrollState

class UiListener(
    val onDocumentScrollStateChanged: ((ScrollState) -> Unit)? = null,
)

class DocumentManager(
    val documentListener: DocumentListener,
    val uiListener: UiListener,
)

fun getDefaultDocumentManager(
    documentListener: DocumentListener = DocumentListener(),
    uiListener: UiListener = UiListener(),
): DocumentManager = DocumentManager(documentListener, uiListener)

object DefaultListeners {
    /** A DocumentListener that reports zoom changes of a loaded document. */
    fun documentListeners(
        onDocumentZoomed: (PdfDocument, Int, Float) -> Unit = { _, _, _ -> },
    ): DocumentListener = DocumentListener(
        onDocumentZoomed = { document, pageIndex, scale ->
            if (document != null) onDocumentZoomed(document, pageIndex, scale)
        }
    )

    fun uiListeners(
        onDocumentScrollStateChanged: (ScrollState) -> Unit = {},
    ): UiListener = UiListener(onDocumentScrollStateChanged)
}
