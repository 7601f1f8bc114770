/*
 * Kinds of calibration unit, each with an integer code; INVALID uses -1.
 */
package com.ixlebex.android.helpers

enum class CalibrationType(val typeCode: Int) {
    INVALID(-1), IMPERIAL(0), METRIC(1)
}
