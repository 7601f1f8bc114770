/*
 * Pairs 22 color key strings with badge colors, so that a status color named in server data can be
 * shown as a badge; parseColor finds the entry for a key.
 */
package com.ixlebex.android.core.util

import com.ixlebex.alloy.widget.AlloyBadge

/**
 * The status color keys that the server sends, each with the badge color that shows it.
 */
enum class StatusColors(val key: String, val badgeColor: AlloyBadge.BadgeColor) {
    /**
     * Entries without a shade number, namely Blue, Green, Pink and Red, stand for the 500 shade in
     * both key and badge color, and the Yellow entries use yellow-orange keys.
     */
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
    Black("adsk-black", AlloyBadge.BadgeColor.Black);

    /**
     * Every key is distinct, so the scan finds at most one entry; the comparison is
     * case-sensitive, so a key that differs only in letter case gives null.
     */
    companion object {
        /**
         * Exact match on key; null for a null or unknown key.
         */
        @JvmStatic
        fun parseColor(colorKey: String?): StatusColors? = values().firstOrNull { it.key == colorKey }
    }
}
