/*
 * Maps SVG stroke-linecap keywords to constants; byValue yields null for unknown or null text.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
enum class SvgStrokeLineCap(val value: String) {
    Butt("butt"),
    Round("round"),
    Square("square");

    companion object {
        fun byValue(value: String?): SvgStrokeLineCap? = values().find { it.value == value }
    }
}
