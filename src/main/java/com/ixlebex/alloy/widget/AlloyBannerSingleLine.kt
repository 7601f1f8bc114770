/*
 * Banner variant whose single top line uses BodyBold size, with colors applied from the type read
 * by the base class.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyBannerSingleLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyBanner
) : AlloyBanner(
    context, attrs, defStyle
) {
    init {
        topTextView.setAlloyTextSize(AlloyTextView.TextSize.BodyBold)
        setBannerType(alloyBannerType)
    }
}
