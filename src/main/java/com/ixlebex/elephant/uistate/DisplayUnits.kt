/*
 * Lists measurement display units, each paired with a fixed unsigned code from 0 to 10.
 */
package com.ixlebex.elephant.uistate

enum class DisplayUnits(val unit: UInt) {
    FileUnit(0u),
    Feet(1u),
    FeetFractionalInches(2u),
    FeetDecimalInches(3u),
    Inches(4u),
    FractionalInches(5u),
    Meters(6u),
    Centimeters(7u),
    Millimeters(8u),
    MetersCentimeters(9u),
    Invalid(10u)
}
