/*
 * Translates each AlloyBadge.BadgeColor constant from the view-based widget into the matching
 * preset from AlloyBadgeLineColorsDefault, so a colour picked for the classic badge can be drawn
 * by the Compose line badge. The mapping is one-to-one by colour name and shade. The when has no
 * else branch, so every BadgeColor must appear here.
 */
package com.ixlebex.android.forms.ext

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.widget.AlloyBadge

@Composable
internal fun AlloyBadge.BadgeColor.toAlloyBadgeLineColor(): AlloyBadgeLineColors =
    when (this) {
        // Entries are matched by name, not by position or numeric shade, so the Blue branches
        // being listed out of shade order has no effect.
        AlloyBadge.BadgeColor.Blue700 -> AlloyBadgeLineColorsDefault.blue700
        AlloyBadge.BadgeColor.Blue500 -> AlloyBadgeLineColorsDefault.blue500
        AlloyBadge.BadgeColor.Blue100 -> AlloyBadgeLineColorsDefault.blue100
        AlloyBadge.BadgeColor.Blue300 -> AlloyBadgeLineColorsDefault.blue300
        AlloyBadge.BadgeColor.Green700 -> AlloyBadgeLineColorsDefault.green700
        AlloyBadge.BadgeColor.Green500 -> AlloyBadgeLineColorsDefault.green500
        AlloyBadge.BadgeColor.Green300 -> AlloyBadgeLineColorsDefault.green300
        AlloyBadge.BadgeColor.Green100 -> AlloyBadgeLineColorsDefault.green100
        AlloyBadge.BadgeColor.Red700 -> AlloyBadgeLineColorsDefault.red700
        AlloyBadge.BadgeColor.Red500 -> AlloyBadgeLineColorsDefault.red500
        AlloyBadge.BadgeColor.Salmon300 -> AlloyBadgeLineColorsDefault.salmon300
        AlloyBadge.BadgeColor.Purple700 -> AlloyBadgeLineColorsDefault.purple700
        AlloyBadge.BadgeColor.Purple500 -> AlloyBadgeLineColorsDefault.purple500
        AlloyBadge.BadgeColor.Purple300 -> AlloyBadgeLineColorsDefault.purple300
        AlloyBadge.BadgeColor.Yellow700 -> AlloyBadgeLineColorsDefault.yellow700
        AlloyBadge.BadgeColor.Yellow500 -> AlloyBadgeLineColorsDefault.yellow500
        AlloyBadge.BadgeColor.Yellow300 -> AlloyBadgeLineColorsDefault.yellow300
        AlloyBadge.BadgeColor.Turquoise700 -> AlloyBadgeLineColorsDefault.turquoise700
        AlloyBadge.BadgeColor.Turquoise500 -> AlloyBadgeLineColorsDefault.turquoise500
        AlloyBadge.BadgeColor.Turquoise300 -> AlloyBadgeLineColorsDefault.turquoise300
        AlloyBadge.BadgeColor.Pink500 -> AlloyBadgeLineColorsDefault.pink500
        AlloyBadge.BadgeColor.Pink300 -> AlloyBadgeLineColorsDefault.pink300
        AlloyBadge.BadgeColor.Charcoal900 -> AlloyBadgeLineColorsDefault.charcoal900
        AlloyBadge.BadgeColor.Charcoal700 -> AlloyBadgeLineColorsDefault.charcoal700
        AlloyBadge.BadgeColor.Charcoal500 -> AlloyBadgeLineColorsDefault.charcoal500
        AlloyBadge.BadgeColor.Charcoal300 -> AlloyBadgeLineColorsDefault.charcoal300
        AlloyBadge.BadgeColor.Charcoal200 -> AlloyBadgeLineColorsDefault.charcoal200
        // Adding a constant to BadgeColor makes this when non-exhaustive, and compilation stops
        // until a branch is added here.
        AlloyBadge.BadgeColor.Black -> AlloyBadgeLineColorsDefault.black
    }
