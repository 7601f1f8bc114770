/*
 * A text field that resets its input filters each time the input type is set. A numeric type gets
 * a single filter that caps integer and decimal digits, and any other type gets no filters at all.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.core.extensions.isNumberInputType
import com.ixlebex.android.genericviews.TotalAndDecimalDigitsInputFilter

class PgfTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    override fun setInputType(type: Int) {
        super.setInputType(type)

        // Assigning replaces the whole array, so filters present before this call, including any
        // from XML attributes, are dropped.
        this.filters = if (type.isNumberInputType()) {
            arrayOf<InputFilter>(TotalAndDecimalDigitsInputFilter(MAX_INTEGER_LENGTH, MAX_DECIMAL_LENGTH))
        } else {
            emptyArray()
        }
    }

    companion object {

        const val MAX_INTEGER_LENGTH = 15
        /**
         * PgfStringedCellView's watcher also reads this value to trim decimals beyond this count.
         */
        const val MAX_DECIMAL_LENGTH = 5
    }
}
