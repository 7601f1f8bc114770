/*
 * An immutable value holding badge text, optional secondary text and colour.
 */
package com.ixlebex.android

import com.ixlebex.alloy.widget.AlloyBadge

data class BadgeData(
    val primaryText: String,
    val secondaryText: String?,
    val badgeColor: AlloyBadge.BadgeColor
)
