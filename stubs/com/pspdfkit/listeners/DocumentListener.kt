// Stand-in for the PSPDFKit PDF SDK's DocumentListener (not served by Maven Central): the document events the
// app's viewers listen to, each a no-op unless overridden.
package com.pspdfkit.listeners

import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument

interface DocumentListener {
    fun onDocumentLoaded(document: PdfDocument) {}

    fun onPageChanged(document: PdfDocument, pageIndex: Int) {}

    /** scaleFactor is view pixels per PDF point. */
    fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}

    /** Asked before the document is written back; false cancels the save. */
    fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean = true
}
