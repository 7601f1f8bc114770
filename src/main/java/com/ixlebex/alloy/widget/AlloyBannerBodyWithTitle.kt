/*
 * Banner variant with an H2 title on top and a Body-size secondary text below, which it reads from
 * the alloySecondaryText attribute and makes visible. The setters assign bottomText, which writes
 * straight into the bottom view.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.alloy.R

class AlloyBannerBodyWithTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyBanner
) : AlloyBanner(
    context, attrs, defStyle
) {
    init {
        topTextView.setAlloyTextSize(AlloyTextView.TextSize.H2)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyBanner, defStyle, 0)

        try {
            // Only this variant reads the secondary text attribute; the base class leaves
            // bottomText null.
            bottomText = typedArray.getText(R.styleable.AlloyBanner_alloySecondaryText)
        } finally {
            typedArray.recycle()
        }

        bottomTextView.setAlloyTextSize(AlloyTextView.TextSize.Body)
        setBannerType(alloyBannerType)

        // Shown even when the secondary text is null or empty.
        bottomTextView.visibility = View.VISIBLE
    }

    fun setSecondaryText(stringId: Int) {
        bottomText = context.getText(stringId)
    }

    fun setSecondaryText(sequence: CharSequence) {
        bottomText = sequence
    }
}
