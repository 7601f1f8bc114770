// Stand-in for the PSPDFKit PDF SDK's PdfDocumentLoader (not served by Maven Central): opens the PDF at a Uri
// with Apache PDFBox, which draws its pages through Java2D (the platform's PdfRenderer does not run under
// Robolectric).
package com.pspdfkit.document

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.pspdfkit.forms.FormProvider
import com.pspdfkit.utils.Size
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.IOException

object PdfDocumentLoader {

    /**
     * Throws IOException when the Uri cannot be opened or is not a PDF.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openDocument(context: Context, documentUri: Uri): PdfDocument {
        val bytes = context.contentResolver.openInputStream(documentUri)?.use { it.readBytes() }
            ?: throw IOException("Cannot open $documentUri")
        return PdfBoxDocument(Loader.loadPDF(bytes))
    }

    private class PdfBoxDocument(private val document: PDDocument) : PdfDocument {

        private val renderer = PDFRenderer(document)

        // Form fields are not read, so the document has none and is never modified.
        override val formProvider = FormProvider(emptyList())

        override fun wasModified() = false

        override val pageCount: Int
            get() = synchronized(document) { document.numberOfPages }

        override val defaultDocumentSaveOptions: DocumentSaveOptions
            get() = DocumentSaveOptions(true)

        override fun saveIfModified(options: DocumentSaveOptions) = false

        // The page as shown: its crop box, turned by the page's rotation.
        override fun getPageSize(pageIndex: Int): Size = synchronized(document) {
            val page = document.getPage(pageIndex)
            val box = page.cropBox
            if (page.rotation % 180 == 0) Size(box.width, box.height) else Size(box.height, box.width)
        }

        override fun renderPageToBitmap(context: Context, pageIndex: Int, width: Int, height: Int): Bitmap {
            val size = getPageSize(pageIndex)
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            val graphics = image.createGraphics()
            try {
                // PDFBox clears the page to the background colour before it draws it.
                graphics.background = Color.WHITE
                graphics.clearRect(0, 0, width, height)
                synchronized(document) {
                    renderer.renderPageToGraphics(pageIndex, graphics, width / size.width, height / size.height)
                }
            } finally {
                graphics.dispose()
            }
            // Java2D's TYPE_INT_ARGB pixels are Android's ARGB_8888 colour ints.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height)
            return bitmap
        }
    }
}
