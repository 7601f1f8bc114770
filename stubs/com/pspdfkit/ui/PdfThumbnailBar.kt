// Stand-in for the PSPDFKit PDF SDK's PdfThumbnailBar (not served by Maven Central): a scrolling row of page
// thumbnails; tapping one reports its page, and the bar marks the page the viewer shows.
package com.pspdfkit.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import java.util.concurrent.Executors

/**
 * Builds one padded thumbnail per page in a horizontal row, reports a tapped thumbnail's page to
 * the listener, and dims every thumbnail except the current page to 0.6 alpha. Page bitmaps are
 * rendered one after another on a background thread, and each is posted to the main thread as it
 * finishes.
 */
class PdfThumbnailBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    fun interface OnPageChangedListener {
        fun onPageChanged(thumbnailBar: PdfThumbnailBar, pageIndex: Int)
    }

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var onPageChangedListener: OnPageChangedListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val thumbHeight = (56 * resources.displayMetrics.density).toInt()
    private val gap = (4 * resources.displayMetrics.density).toInt()

    /** Follows the viewer's page, to mark the current thumbnail. */
    val documentListener: DocumentListener = object : DocumentListener {
        override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
            markPage(pageIndex)
        }
    }

    init {
        addView(row)
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener?) {
        onPageChangedListener = listener
    }

    fun setDocument(document: PdfDocument, configuration: PdfConfiguration) {
        row.removeAllViews()
        val views = (0 until document.pageCount).map { index ->
            ImageView(context).apply {
                adjustViewBounds = true
                setPadding(gap, gap, gap, gap)
                setOnClickListener { onPageChangedListener?.onPageChanged(this@PdfThumbnailBar, index) }
                row.addView(this, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, thumbHeight))
            }
        }
        markPage(0)
        // Pages are drawn off the main thread, one after another.
        Executors.newSingleThreadExecutor().execute {
            views.forEachIndexed { index, view ->
                val size = document.getPageSize(index)
                val height = thumbHeight - 2 * gap
                val width = (height * size.width / size.height).toInt().coerceAtLeast(1)
                val bitmap: Bitmap = document.renderPageToBitmap(context, index, width, height.coerceAtLeast(1))
                mainHandler.post { view.setImageBitmap(bitmap) }
            }
        }
    }

    private fun markPage(pageIndex: Int) {
        for (i in 0 until row.childCount) {
            row.getChildAt(i).alpha = if (i == pageIndex) 1f else 0.6f
        }
    }
}
