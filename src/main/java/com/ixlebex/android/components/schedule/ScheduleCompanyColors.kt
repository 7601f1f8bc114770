/*
 * Holds two fixed lists of Android color resource ids and maps a nullable position onto one of
 * them. The first list walks the extended palette hue by hue. The second mixes base and extended
 * palette entries in no hue order. Only the second list is read by the lookup method, which wraps
 * any position around its length.
 */
package com.ixlebex.android.components.schedule

import com.ixlebex.android.components.R

object ScheduleCompanyColors {
    /**
     * 36 entries, all at the 80 level, grouped red, orange, yellow, yellow-green, green,
     * blue-green, cyan, blue-cyan, blue, purple, magenta and rose, with three shades per hue
     * except two for yellow and four for rose.
     */
    val orderedCompanyColors = listOf(
            R.color.extended_red_a_80,
            R.color.extended_red_b_80,
            R.color.extended_red_c_80,
            R.color.extended_orange_a_80,
            R.color.extended_orange_b_80,
            R.color.extended_orange_c_80,
            R.color.extended_yellow_a_80,
            R.color.extended_yellow_b_80,
            R.color.extended_yellow_green_a_80,
            R.color.extended_yellow_green_b_80,
            R.color.extended_yellow_green_c_80,
            R.color.extended_green_a_80,
            R.color.extended_green_b_80,
            R.color.extended_green_c_80,
            R.color.extended_blue_green_a_80,
            R.color.extended_blue_green_b_80,
            R.color.extended_blue_green_c_80,
            R.color.extended_cyan_a_80,
            R.color.extended_cyan_b_80,
            R.color.extended_cyan_c_80,
            R.color.extended_blue_cyan_a_80,
            R.color.extended_blue_cyan_b_80,
            R.color.extended_blue_cyan_c_80,
            R.color.extended_blue_a_80,
            R.color.extended_blue_b_80,
            R.color.extended_blue_c_80,
            R.color.extended_purple_a_80,
            R.color.extended_purple_b_80,
            R.color.extended_purple_c_80,
            R.color.extended_magenta_a_80,
            R.color.extended_magenta_b_80,
            R.color.extended_magenta_c_80,
            R.color.extended_rose_a_80,
            R.color.extended_rose_b_80,
            R.color.extended_rose_c_80,
            R.color.extended_rose_d_80)

    /**
     * 29 entries. Each position's color depends on both the order and the length of this list, so
     * adding, removing or reordering entries changes the color of every position from that index
     * on.
     */
    val randomizedCompanyColors = listOf(
        R.color.dark_blue_500,
        R.color.red_500,
        R.color.extended_purple_c_80,
        R.color.extended_yellow_a_80,
        R.color.extended_green_c_80,
        R.color.extended_blue_cyan_c_50,
        R.color.purple_500,
        R.color.extended_red_a_70,
        R.color.extended_blue_a_80,
        R.color.salmon_500,
        R.color.dark_blue_700,
        R.color.extended_orange_c_80,
        R.color.brown_300,
        R.color.pink_700,
        R.color.autodesk_blue_500,
        R.color.extended_purple_a_80,
        R.color.extended_blue_cyan_a_50,
        R.color.green_500,
        R.color.salmon_700,
        R.color.extended_magenta_c_80,
        R.color.brown_500,
        R.color.pink_500,
        R.color.purple_700,
        R.color.extended_magenta_a_80,
        R.color.extended_orange_a_80,
        R.color.turquoise_500,
        R.color.extended_green_a_80,
        R.color.extended_blue_cyan_b_80,
        R.color.turquoise_700
    )

    /**
     * A null position returns null. Otherwise the position is reduced modulo the list size, so
     * colors repeat every 29 positions. For example, position 30 gives 30 % 29 = 1, which is
     * red_500.
     */
    fun comapnyColorForPosition(position: Int?): Int? {
        return position?.let { randomizedCompanyColors[it % randomizedCompanyColors.size] }
    }
}
