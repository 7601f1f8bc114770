/*
 * Material bottom navigation view that, on creation, forces labels on every item and applies fixed
 * color selectors for icons, labels and background, replacing whatever the style attributes set.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlebex.android.alloy.R

/**
 * Alloy style for the Material BottomNavigationBar
 */
class AlloyBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyle) {

    init {
        // Shows the label under every item, not only the selected one.
        labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED

        // Icons and labels share one selector, so a selected tab's icon and text change color
        // together.
        itemIconTintList = ContextCompat.getColorStateList(
            context,
            R.color.alloy_bottom_navigation_tab_color_selector
        )

        itemTextColor = ContextCompat.getColorStateList(
            context,
            R.color.alloy_bottom_navigation_tab_color_selector
        )

        backgroundTintList = ContextCompat.getColorStateList(context, R.color.bottom_navigation_background)
    }
}
