/*
 * Reads a Boolean flag and a MenuItem from a pair, then sets the visibility of the item's badge
 * view from that flag.
 */
package com.ixlebex.android.features.issues.detail

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.ixlebex.android.R
import com.ixlebex.android.extensions.requireActionView

/**
 * Shows or hides the badge in a menu item's action view.
 */
internal object ActionViewBadgeHandler : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        // The pair uses star projections, so these casts are checked only at runtime and throw
        // ClassCastException on other types.
        val show = pair.first as Boolean
        val item = pair.second as MenuItem
        val badge = item.requireActionView().findViewById<ImageView>(R.id.menuItemBadge)
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        badge.visibility = if (show) View.VISIBLE else View.GONE
    }
}
