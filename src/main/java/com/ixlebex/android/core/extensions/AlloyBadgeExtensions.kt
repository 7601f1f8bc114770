/*
 * Switches a badge between a colored state and a plain state from an optional color string.
 */
package com.ixlebex.android.core.extensions

import android.widget.TextView

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.alloy.R
import com.ixlebex.android.core.util.StatusColors

fun AlloyBadge.showColorIfColorNotEmpty(badgeColor: String?) {
    // A null color disables the badge and removes the leading line drawable; any non-null string
    // enables the badge and shows the drawable.
    isEnabled = badgeColor != null

    findViewById<TextView>(R.id.textView)?.setCompoundDrawablesWithIntrinsicBounds(
        if (badgeColor == null) 0 else R.drawable.ic_badge_line, 0, 0, 0)

    // The color is set only when parseColor gives a badge color; otherwise the current color
    // stays.
    StatusColors.parseColor(badgeColor)?.badgeColor?.let {
        setAlloyBadgeColor(it)
    }
}
