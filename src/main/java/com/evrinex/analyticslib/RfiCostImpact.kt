/*
 * Cost impact answers. UNKNOWN and NONE are separate constants with their own rawValues.
 */
package com.evrinex.analyticslib

enum class RfiCostImpact(val rawValue: String) {
    YES("yes"),
    NO("no"),
    UNKNOWN("unknown"),
    NONE("none")
}
