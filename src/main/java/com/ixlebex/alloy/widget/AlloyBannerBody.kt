/*
 * Banner variant that shows its top text at Body size and then applies the colors of the type read
 * by the base class.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyBannerBody @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyBanner
) : AlloyBanner(
    context, attrs, defStyle
) {
    init {
        topTextView.setAlloyTextSize(AlloyTextView.TextSize.Body)
        // Runs after the base init, so alloyBannerType already holds the attribute value.
        setBannerType(alloyBannerType)
    }
}
