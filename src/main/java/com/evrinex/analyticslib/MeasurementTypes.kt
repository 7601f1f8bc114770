/*
 * Maps LINEAR, AREA and EACH to matching lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class MeasurementTypes(val rawValue: String) {
    LINEAR("linear"),
    AREA("area"),
    EACH("each");
}
