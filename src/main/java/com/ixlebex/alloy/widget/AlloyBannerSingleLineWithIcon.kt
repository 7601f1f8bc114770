/*
 * Single-line BodyBold banner that also shows its icon view, loading the image from the
 * alloyBannerIconSrc attribute. setBannerIconRes can swap the image later.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.alloy.R

class AlloyBannerSingleLineWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyBanner
) : AlloyBanner(
    context, attrs, defStyle
) {
    init {
        topTextView.setAlloyTextSize(AlloyTextView.TextSize.BodyBold)
        setBannerType(alloyBannerType)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyBanner, defStyle, 0)
        try {
            // When the attribute is absent the default 0 is passed straight to setImageResource.
            setBannerIconRes(typedArray.getResourceId(R.styleable.AlloyBanner_alloyBannerIconSrc, 0))
        } finally {
            typedArray.recycle()
        }

        // The icon view is shown whatever resource was set above.
        iconRes.visibility = View.VISIBLE
    }

    fun setBannerIconRes(bannerIconRes: Int) {
        iconRes.setImageResource(bannerIconRes)
    }
}
