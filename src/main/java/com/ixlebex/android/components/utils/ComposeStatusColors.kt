/*
 * Maps status color keys to Alloy badge colors, then resolves either one to the line colors a
 * badge is drawn with. A key string is matched against the enum entries. The matched or default
 * entry's badge color is then translated by a second lookup into a color set from
 * AlloyBadgeLineColorsDefault. Both lookups are composable, so they can only run inside a
 * composition.
 */
package com.ixlebex.android.components.utils

import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.widget.AlloyBadge

/**
 * Each entry pairs a string key with a badge color. Keys are compared exactly, case included, so
 * the spelling here must match what callers pass.
 */
enum class ComposeStatusColors(val key: String, val badgeColor: AlloyBadge.BadgeColor) {
    Blue700("adsk-blue-700", AlloyBadge.BadgeColor.Blue700),
    Blue("adsk-blue-500", AlloyBadge.BadgeColor.Blue500),
    Blue100("adsk-blue-100", AlloyBadge.BadgeColor.Blue100),
    Charcoal900("adsk-charcoal-900", AlloyBadge.BadgeColor.Charcoal900),
    Charcoal500("adsk-charcoal-500", AlloyBadge.BadgeColor.Charcoal500),
    Charcoal200("adsk-charcoal-200", AlloyBadge.BadgeColor.Charcoal200),
    Green700("adsk-green-700", AlloyBadge.BadgeColor.Green700),
    Green("adsk-green-500", AlloyBadge.BadgeColor.Green500),
    Green100("adsk-green-100", AlloyBadge.BadgeColor.Green100),
    Pink("adsk-pink-500", AlloyBadge.BadgeColor.Pink500),
    Pink300("adsk-pink-300", AlloyBadge.BadgeColor.Pink300),
    Purple700("adsk-purple-700", AlloyBadge.BadgeColor.Purple700),
    Purple300("adsk-purple-300", AlloyBadge.BadgeColor.Purple300),
    Red700("adsk-red-700", AlloyBadge.BadgeColor.Red700),
    Red("adsk-red-500", AlloyBadge.BadgeColor.Red500),
    Salmon300("adsk-salmon-300", AlloyBadge.BadgeColor.Salmon300),
    Turquoise700("adsk-turquoise-700", AlloyBadge.BadgeColor.Turquoise700),
    Turquoise300("adsk-turquoise-300", AlloyBadge.BadgeColor.Turquoise300),
    Yellow700("adsk-yellow-orange-700", AlloyBadge.BadgeColor.Yellow700),
    Yellow500("adsk-yellow-orange-500", AlloyBadge.BadgeColor.Yellow500),
    Yellow300("adsk-yellow-orange-300", AlloyBadge.BadgeColor.Yellow300),
    Black("adsk-black", AlloyBadge.BadgeColor.Black),
    /**
     * Fallback entry for unknown or null keys; its badge color is Charcoal700, which no other
     * entry uses.
     */
    Default(
        "default",
        AlloyBadge.BadgeColor.Charcoal700,
    ),

    /**
     * The semicolon ends the entry list, which Kotlin requires before the companion object.
     */
    ;
    companion object {
        @Composable
        fun parseColor(colorKey: String?): AlloyBadgeLineColors {
            // values() is scanned in declaration order and the first entry with an equal key wins,
            // so with duplicate keys the earlier entry would be used. For example,
            // "adsk-green-500" resolves to Green, then Green500, then the green500 line colors.
            return when (val colorVal = ComposeStatusColors.values().firstOrNull { it.key == colorKey }) {
                // A null or unmatched key takes the Default path and gives charcoal700 colors, the
                // same result as passing "default".
                null -> {
                    parseBadgeColors(Default.badgeColor)
                }
                else -> parseBadgeColors(colorVal.badgeColor)
            }
        }

        @Composable
        fun parseBadgeColors(badgeColor: AlloyBadge.BadgeColor): AlloyBadgeLineColors {
            // The when has no else branch, so it compiles only while every BadgeColor value has a
            // case, and a new BadgeColor value needs a branch here. It also covers values that no
            // enum entry uses, such as Blue300 or Purple500, so callers may pass any BadgeColor
            // directly.
            return when (badgeColor) {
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
                AlloyBadge.BadgeColor.Black -> AlloyBadgeLineColorsDefault.black
            }
        }
    }
}
