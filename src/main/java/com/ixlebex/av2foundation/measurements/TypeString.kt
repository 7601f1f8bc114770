/*
 * Unit suffixes for display; inches and feet each have tick and abbreviation forms.
 */
package com.ixlebex.av2foundation.measurements

enum class TypeString(val abbr: String) {
    CENTIMETER("cm"),
    MILLIMETER("mm"),
    METER("m"),
    INCH_TICK("\""),
    INCH_ABBR("in"),
    FOOT_TICK("'"),
    FOOT_ABBR("ft")
}
