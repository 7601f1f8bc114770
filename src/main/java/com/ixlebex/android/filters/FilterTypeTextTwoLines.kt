/*
 * Shows the description line with id valueDescriptionText only while it holds a non-null value.
 * The starting value comes from the filterValueDescription styleable attribute, which is read
 * after FilterTypeText's own init has already set the main value from the same attrs and
 * defStyleAttr.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import com.ixlebex.android.genericviews.R

/**
 * Extends FilterTypeText to add support for a second description line under the `filterValue`.
 */
class FilterTypeTextTwoLines @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterViewTextTwoLines
) : FilterTypeText(context, attrs, defStyleAttr) {

    private val valueDescriptionText: TextView get() = findViewById(R.id.valueDescriptionText)

    var filterValueDescription: CharSequence?
        get() = valueDescriptionText.text
        set(value) {
            valueDescriptionText.text = value
            // GONE rather than INVISIBLE, so a null value collapses the row back to one line. An
            // empty but non-null string still counts as visible.
            valueDescriptionText.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.FilterTypeTextTwoLines, defStyleAttr, 0
        )
        // An absent attribute yields null, so the line starts hidden.
        filterValueDescription = array.getText(R.styleable.FilterTypeTextTwoLines_filterValueDescription)
        array.recycle()
    }
}
