/*
 * Converts between annotation color strings and Android color ints, and pairs each user color with
 * a darker master color. The init block fills colorMap, and USER and MASTER list the same pairs
 * index by index. getColorValue normalizes a string, optionally routes it through userToMaster,
 * then parses it, falling back to red or its master shade on failure. Property initializers run in
 * source order, so colorMap is filled before ERROR_PARSING_PUBLISHED_COLOR reads it.
 */
package com.ixlebex.android.annotations

import android.graphics.Color
import timber.log.Timber

object AnnotationColors {
    const val RED = "#FF0000"
    const val ORANGE = "#F38109"
    const val BROWN = "#A17541"
    const val YELLOW = "#FFFF00"
    const val OLIVE = "#9FB254"
    const val GREEN = "#00FF00"
    const val CYAN = "#5CEEEE"
    const val BLUE = "#0A43C2"
    const val PURPLE = "#C33EE1"
    const val PINK = "#F776C8"
    const val GREY = "#DDDDDD"
    const val BLACK = "#000000"
    const val DARK_GREEN = "#3E7935"
    const val LINK_BLUE = "#0000FF"
    private const val DARK_RED = "#A30000"
    private const val DARK_ORANGE = "#E6400A"
    private const val DARK_BROWN = "#704C22"
    private const val DARK_YELLOW = "#D9BD00"
    private const val DARK_OLIVE = "#748726"
    private const val DARK_CYAN = "#007AA5"
    private const val DARK_BLUE = "#05266B"
    private const val DARK_PURPLE = "#7E009D"
    private const val DARK_PINK = "#BE3B6B"
    private const val DARK_GREY = "#9B9B9B"
    private const val LINK_PINK = "#f06eaa"

    /**
     * Keys and values are exact strings, so lookups are case-sensitive: "#ff0000" does not match
     * RED, and LINK_PINK is stored in lower case.
     */
    private val colorMap = HashMap<String, String>()
    @JvmStatic
    fun getColorString(colorInt: Int): String {
        return String.format("#%06X", colorInt and 0xFFFFFF)
    }

    init {
        colorMap[AnnotationColors.RED] = AnnotationColors.DARK_RED
        colorMap[AnnotationColors.ORANGE] = AnnotationColors.DARK_ORANGE
        colorMap[AnnotationColors.BROWN] = AnnotationColors.DARK_BROWN
        colorMap[AnnotationColors.YELLOW] = AnnotationColors.DARK_YELLOW
        colorMap[AnnotationColors.OLIVE] = AnnotationColors.DARK_OLIVE
        colorMap[AnnotationColors.GREEN] = AnnotationColors.DARK_GREEN
        colorMap[AnnotationColors.CYAN] = AnnotationColors.DARK_CYAN
        colorMap[AnnotationColors.BLUE] = AnnotationColors.DARK_BLUE
        colorMap[AnnotationColors.PURPLE] = AnnotationColors.DARK_PURPLE
        colorMap[AnnotationColors.PINK] = AnnotationColors.DARK_PINK
        colorMap[AnnotationColors.GREY] = AnnotationColors.DARK_GREY
        // Black and both link colors map to themselves, so userToMaster returns them unchanged.
        colorMap[AnnotationColors.BLACK] = AnnotationColors.BLACK
        colorMap[AnnotationColors.LINK_BLUE] = AnnotationColors.LINK_BLUE
        colorMap[AnnotationColors.LINK_PINK] = AnnotationColors.LINK_PINK

        // Reverse entries send seven dark shades back to their light colors, so userToMaster on
        // one of those returns the user color; DARK_BROWN, DARK_OLIVE, DARK_PURPLE and DARK_GREY
        // have no entry and pass through as given.
        colorMap[AnnotationColors.DARK_RED] = AnnotationColors.RED
        colorMap[AnnotationColors.DARK_YELLOW] = AnnotationColors.YELLOW
        colorMap[AnnotationColors.DARK_GREEN] = AnnotationColors.GREEN
        colorMap[AnnotationColors.DARK_CYAN] = AnnotationColors.CYAN
        colorMap[AnnotationColors.DARK_PINK] = AnnotationColors.PINK
        colorMap[AnnotationColors.DARK_ORANGE] = AnnotationColors.ORANGE
        colorMap[AnnotationColors.DARK_BLUE] = AnnotationColors.BLUE
    }

    /**
     * USER[i] maps to MASTER[i] through colorMap, e.g. index 9 pairs BROWN with DARK_BROWN, so
     * both arrays must keep the same order.
     */
    internal val USER = arrayOf(AnnotationColors.RED,
            AnnotationColors.YELLOW,
            AnnotationColors.GREEN,
            AnnotationColors.CYAN,
            AnnotationColors.PINK,
            AnnotationColors.ORANGE,
            AnnotationColors.BLUE,
            AnnotationColors.BLACK,
            AnnotationColors.LINK_PINK,
            AnnotationColors.BROWN,
            AnnotationColors.OLIVE,
            AnnotationColors.PURPLE,
            AnnotationColors.GREY)

    internal val MASTER = arrayOf(AnnotationColors.DARK_RED,
            AnnotationColors.DARK_YELLOW,
            AnnotationColors.DARK_GREEN,
            AnnotationColors.DARK_CYAN,
            AnnotationColors.DARK_PINK,
            AnnotationColors.DARK_ORANGE,
            AnnotationColors.DARK_BLUE,
            AnnotationColors.BLACK,
            AnnotationColors.LINK_PINK,
            AnnotationColors.DARK_BROWN,
            AnnotationColors.DARK_OLIVE,
            AnnotationColors.DARK_PURPLE,
            AnnotationColors.DARK_GREY)

    /**
     * A color with no entry is logged at info level and returned as given, so callers always get a
     * string back.
     */
    internal fun userToMaster(userColor: String): String {
        return if (colorMap.containsKey(userColor)) {
            colorMap[userColor]!!
        } else {
            Timber.i("Color given in userToMaster with no corresponding master color: %s", userColor)
            userColor
        }
    }


    private val ERROR_PARSING_COLOR = Color.parseColor(RED)
    private val ERROR_PARSING_PUBLISHED_COLOR = Color.parseColor(colorMap[RED])

    /**
     * Null or empty input becomes RED, so with isMaster it resolves to DARK_RED; expansion happens
     * before the master lookup, which therefore sees the six-digit form.
     */
    fun getColorValue(maybeColor: String?, isMaster: Boolean): Int {
        var color = if (maybeColor == null || maybeColor.isEmpty()) {
            RED
        } else maybeColor

        // Only length 4 triggers expansion, and no leading '#' is checked; strings of any other
        // length reach the parser unchanged.
        if (color.length == 4) {
            // Expand shorthand form (e.g. "#fff") to full form ("#ffffff")
            color = color.toCharArray()
                    .run { "${this[0]}${this[1]}${this[1]}${this[2]}${this[2]}${this[3]}${this[3]}" }
        }

        // Any exception from Color.parseColor, such as an unknown name or malformed hex, is logged
        // and replaced by red, or by DARK_RED for master colors.
        return try {
            if (isMaster) {
                Color.parseColor(userToMaster(color))
            } else {
                Color.parseColor(color)
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception caught while parsing color $color")

            if (isMaster) {
                ERROR_PARSING_PUBLISHED_COLOR
            } else {
                ERROR_PARSING_COLOR
            }
        }
    }
}
