/*
 * Enumerates annotation colors and maps each one to a lowercase label for analytics.
 */
package com.ixlebex.av2foundation.annotations

enum class ColorType {
    RED, CORAL, ORANGE, YELLOW, GREEN, TEAL, BLUE, DARK_BLUE, PURPLE, PINK, BROWN, WHITE, GRAY, BLACK, TRANSPARENT, MULTI, IRRELEVANT;

    /**
     * The when has no else branch, so a new constant won't compile until it is mapped. TEAL
     * reports as turquoise, MULTI as unknown and IRRELEVANT as none.
     */
    fun getAnalyticsType(): String {
        return when (this) {
            TRANSPARENT -> "transparent"
            BLACK -> "black"
            GRAY -> "gray"
            WHITE -> "white"
            RED -> "red"
            PINK -> "pink"
            PURPLE -> "purple"
            BLUE -> "blue"
            DARK_BLUE -> "dark_blue"
            GREEN -> "green"
            BROWN -> "brown"
            CORAL -> "coral"
            YELLOW -> "yellow"
            ORANGE -> "orange"
            TEAL -> "turquoise"
            MULTI -> "unknown"
            IRRELEVANT -> "none"
        }
    }
}
