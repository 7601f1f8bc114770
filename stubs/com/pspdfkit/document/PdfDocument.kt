// Stand-in for the PSPDFKit PDF SDK's PdfDocument (not served by Maven Central), with only the members the
// project calls. PdfDocumentLoader opens it with Apache PDFBox.
package com.pspdfkit.document

import android.content.Context
import android.graphics.Bitmap
import com.pspdfkit.forms.FormProvider
import com.pspdfkit.utils.Size
import java.io.IOException

interface PdfDocument {
    /**
     * The number of pages.
     */
    val pageCount: Int

    /**
     * The page's size in PDF points.
     */
    fun getPageSize(pageIndex: Int): Size

    /**
     * The page drawn on white into a new bitmap of the given size in pixels.
     */
    fun renderPageToBitmap(context: Context, pageIndex: Int, width: Int, height: Int): Bitmap

    /**
     * The document's form fields.
     */
    val formProvider: FormProvider

    /**
     * Whether a form field was changed since the document was opened or last saved.
     */
    fun wasModified(): Boolean

    val defaultDocumentSaveOptions: DocumentSaveOptions

    /**
     * Writes the changes back to the file; false when there was nothing to save.
     */
    @Throws(IOException::class)
    fun saveIfModified(options: DocumentSaveOptions): Boolean
}
