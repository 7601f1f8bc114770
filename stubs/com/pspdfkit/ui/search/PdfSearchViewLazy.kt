// Stand-in for the PSPDFKit PDF SDK's PdfSearchViewLazy (not served by Maven Central): a search bar over the
// viewer whose input can be pre-filled. The platform renderer behind these stand-ins reads no page text, so a
// search finds no results; the bar still shows, hides, takes a preset query and clears, and reports starting
// and clearing to its listener.
package com.pspdfkit.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener

class PdfSearchViewLazy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DocumentListener {

    private val input = EditText(context).apply {
        setSingleLine()
        hint = context.getString(android.R.string.search_go)
    }
    private var listener: SimpleSearchResultListener? = null
    private var document: PdfDocument? = null

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) listener?.onSearchCleared() else listener?.onSearchStarted(s.toString())
            }
        })
    }

    val isDisplayed: Boolean
        get() = visibility == VISIBLE

    fun setDocument(document: PdfDocument, configuration: PdfConfiguration) {
        this.document = document
    }

    fun setSearchViewListener(listener: SimpleSearchResultListener?) {
        this.listener = listener
    }

    /**
     * Puts [text] into the search field; with [performSearch] the listener hears the search start.
     */
    fun setInputFieldText(text: String, performSearch: Boolean) {
        if (performSearch) {
            input.setText(text)
        } else {
            val current = listener
            listener = null
            input.setText(text)
            listener = current
        }
    }

    fun show() {
        visibility = VISIBLE
        input.requestFocus()
    }

    fun hide() {
        visibility = GONE
    }

    fun clearSearch() {
        input.setText("")
        listener?.onSearchCleared()
    }
}
