/*
 * An auto-complete text view that, when given a numeric input type, adds a filter limiting digits
 * to 9 before and 4 after the decimal point.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.core.extensions.isNumberInputType
import com.ixlebex.android.genericviews.DecimalDigitsInputFilter
import com.ixlebex.android.genericviews.ShowSuggestionsAlwaysAutoCompleteTextView

class PgfTextView : ShowSuggestionsAlwaysAutoCompleteTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(
        context,
        attrs,
        attributeSetId
    )

    override fun setInputType(type: Int) {
        super.setInputType(type)

        if (type.isNumberInputType()) {
            // The filter is appended to the existing filters rather than replacing them, and a
            // later non-numeric type does not remove it.
            filters = filters.plus(DecimalDigitsInputFilter(MAX_INTEGER_LENGTH, MAX_DECIMAL_LENGTH))
        }
    }

    companion object {

        const val MAX_INTEGER_LENGTH = 9
        const val MAX_DECIMAL_LENGTH = 4
    }
}
