// Stand-in for the PSPDFKit PDF SDK's SearchResultHighlighter (not served by Maven Central): marks search
// results on the page, the selected one stronger.
package com.pspdfkit.ui.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.pspdfkit.document.search.SearchResult
import com.pspdfkit.ui.drawable.PdfDrawableProvider

/**
 * Fills the text rectangles of the stored results on the page being drawn, mapped to view pixels,
 * with a translucent color and the selected result in a stronger one. Every change asks observers
 * to redraw.
 */
class SearchResultHighlighter(@Suppress("UNUSED_PARAMETER") context: Context) : PdfDrawableProvider() {
    private val results = mutableListOf<SearchResult>()
    private var selected: SearchResult? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    fun addSearchResults(searchResults: List<SearchResult>) {
        results += searchResults
        notifyDrawablesChanged()
    }

    fun clearSearchResults() {
        results.clear()
        selected = null
        notifyDrawablesChanged()
    }

    fun setSelectedSearchResult(searchResult: SearchResult?) {
        selected = searchResult
        notifyDrawablesChanged()
    }

    override fun draw(canvas: Canvas, pageIndex: Int, pageToView: Matrix) {
        results.filter { it.pageIndex == pageIndex }.forEach { result ->
            paint.color = if (result === selected) SELECTED else RESULT
            result.textBlock.pageRects.forEach {
                pageToView.mapRect(rect, it)
                canvas.drawRect(rect, paint)
            }
        }
    }

    private companion object {
        val RESULT = Color.argb(80, 255, 235, 59)
        val SELECTED = Color.argb(140, 255, 152, 0)
    }
}
