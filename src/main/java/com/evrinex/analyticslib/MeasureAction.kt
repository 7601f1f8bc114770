/*
 * Maps four constants to capitalized rawValue strings such as "Enabled" and "Point".
 */
package com.evrinex.analyticslib

enum class MeasureAction(val rawValue: String) {
    ENABLED("Enabled"),
    DISABLED("Disabled"),
    MEASUREMENT("Measurement"),
    POINT("Point");
}
