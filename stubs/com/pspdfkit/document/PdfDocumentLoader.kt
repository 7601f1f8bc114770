// Stand-in for the PSPDFKit PDF SDK's PdfDocumentLoader (not served by Maven Central): opens the PDF at a Uri
// with the platform's android.graphics.pdf.PdfRenderer.
package com.pspdfkit.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.pspdfkit.forms.FormProvider
import com.pspdfkit.utils.Size
import java.io.IOException

object PdfDocumentLoader {

    /**
     * Throws IOException when the Uri cannot be opened or is not a PDF.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openDocument(context: Context, documentUri: Uri): PdfDocument {
        val descriptor = context.contentResolver.openFileDescriptor(documentUri, "r")
            ?: throw IOException("Cannot open $documentUri")
        return RendererPdfDocument(PdfRenderer(descriptor))
    }

    private class RendererPdfDocument(private val renderer: PdfRenderer) : PdfDocument {

        // The platform renderer reads no form fields, so the document has none and is never modified.
        override val formProvider = FormProvider(emptyList())

        override fun wasModified() = false

        override val pageCount: Int
            get() = synchronized(renderer) { renderer.pageCount }

        override val defaultDocumentSaveOptions: DocumentSaveOptions
            get() = DocumentSaveOptions(true)

        override fun saveIfModified(options: DocumentSaveOptions) = false

        override fun getPageSize(pageIndex: Int): Size = synchronized(renderer) {
            renderer.openPage(pageIndex).use { Size(it.width.toFloat(), it.height.toFloat()) }
        }

        override fun renderPageToBitmap(context: Context, pageIndex: Int, width: Int, height: Int): Bitmap =
            synchronized(renderer) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                renderer.openPage(pageIndex).use {
                    it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
                bitmap
            }
    }
}
