/*
 * Maps SVG stroke-linejoin keywords, including hyphenated "miter-clip", to constants; byValue
 * matches text exactly and otherwise yields null.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
enum class SvgStrokeLineJoin(val value: String) {
    Arc("arc"),
    Bevel("bevel"),
    Miter("miter"),
    MiterClip("miter-clip"),
    Round("round");

    companion object {
        fun byValue(value: String?): SvgStrokeLineJoin? = SvgStrokeLineJoin.values().find { it.value == value }
    }
}
