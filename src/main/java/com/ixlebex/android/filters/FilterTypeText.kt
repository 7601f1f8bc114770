/*
 * Open filter row showing one value in an AlloyTextView with id valueText. The value is filled at
 * construction from the filterValue styleable attribute, and a helper chooses which side the text
 * sits on and is truncated from.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.AttrRes
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R

open class FilterTypeText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterViewText
) : FilterTypeView(context, attrs, defStyleAttr) {

    private val valueText: AlloyTextView get() = findViewById(R.id.valueText)

    var filterValue: CharSequence?
        get() = valueText.text
        set(value) {
            valueText.text = value
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.FilterTypeText, defStyleAttr, 0
        )
        // getText returns null when the attribute is absent, which leaves the value empty.
        filterValue = array.getText(R.styleable.FilterTypeText_filterValue)
        array.recycle()
    }

    /**
     * When alignTextEnd is true, the text sits at the end and long values lose their start, so the
     * tail stays visible. When it is false, the text sits at the start and long values lose their
     * end.
     */
    fun setLeftAlign(alignTextEnd: Boolean) = valueText.run {
        ellipsize = if (alignTextEnd) TextUtils.TruncateAt.START else TextUtils.TruncateAt.END
        gravity = if (alignTextEnd) Gravity.END else Gravity.START
    }
}
