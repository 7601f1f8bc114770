/*
 * Holds one shared composable lambda that draws a badge for a single exposed field value, taking
 * its colors from the item's own color status when it has one.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$SystemDetailsKt` {
    // Renders an exposed field item as a solid badge; falls back to charcoal when the item has no color.
    internal var `lambda-1`: ComposableLambda =
        composableLambdaInstance(
            -2001266506,
            false,
            @Composable { _: Int, item: AlloyExposedBadgeFieldValue, _: AlloyStateColors ->
                val tmp: AlloyBadgeColors? = item.color?.let { badgeColorStatus ->
                    AlloyBadgeColorsDefault.colors(
                        badgeColorStatus.badgeColor(true).value,
                        badgeColorStatus.badgeColor(false).value
                    )
                }

                // tmp is null only when item.color is null; otherwise the colors were built from
                // badgeColor(true) and then badgeColor(false), in that order.
                val colors: AlloyBadgeColors = tmp ?: AlloyBadgeColorsDefault.charcoal700
                // A null text becomes an empty string, so the badge is still drawn, just without a
                // label.
                AlloyBadge.AlloyBadgeSolid(
                    text = item.text ?: "",
                    colors = colors
                )
            }
        )
}
