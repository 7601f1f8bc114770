package com.evrinex.analyticslib

/**
 * Markup color; NONE when there is no color, UNKNOWN for one that matches no named color.
 */
enum class Color(val rawValue: String) {
    NONE("none"),
    TRANSPARENT("transparent"),
    RED("red"),
    CORAL("coral"),
    ORANGE("orange"),
    YELLOW("yellow"),
    GREEN("green"),
    TURQUOISE("turquoise"),
    BLUE("blue"),
    DARK_BLUE("dark_blue"),
    PURPLE("purple"),
    PINK("pink"),
    BROWN("brown"),
    WHITE("white"),
    GRAY("gray"),
    BLACK("black"),
    UNKNOWN("unknown"),
}
