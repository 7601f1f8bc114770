/*
 * Lists fraction steps; rationalText is always numerator/denominator, but ONE displays as plain 1.
 */
package com.ixlebex.pgfoundation.models.calibration

enum class FractionalPrecision(val rationalText: String, val displayText: String) {
    ONE("1/1", "1"),
    ONE_HALF("1/2", "1/2"),
    ONE_FOURTH("1/4", "1/4"),
    ONE_EIGHTH("1/8", "1/8"),
    ONE_SIXTEENTH("1/16", "1/16")

}
