package com.ixlebex.android.genericviews

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * An {@link AutoCompleteTextView} that shows its list of suggestions always when it is tapped regardless of text contents.
 */
open class ShowSuggestionsAlwaysAutoCompleteTextView : AppCompatAutoCompleteTextView {

    /**
     * All three constructors repeat the same setup, so keep them in step.
     */
    constructor(context: Context) : super(context) {
        this.setOnTouchListener { v, _ ->
            if (this.adapter != null) {
                // Filtering on the current text opens the suggestion list on touch. Returning
                // false lets the normal touch handling, such as focus and cursor, continue.
                this.performFiltering(this.text, 0)
            }
            false
        }
        this.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.setOnTouchListener { v, _ ->
            if (this.adapter != null) {
                this.performFiltering(this.text, 0)
            }
            false
        }
        this.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId) {
        this.setOnTouchListener { v, _ ->
            if (this.adapter != null) {
                this.performFiltering(this.text, 0)
            }
            false
        }
        this.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * Overridden to make a tap on the actual View show the suggestion list
     */
    override fun enoughToFilter(): Boolean {
        // Returning true ignores the threshold, so even empty text shows every suggestion.
        return true
    }

}
