/*
 * Six constants whose rawValue keeps capitals, so LONGPRESS maps to "LongPress".
 */
package com.evrinex.analyticslib

enum class MeasureType(val rawValue: String) {
    DISTANCE("Distance"),
    ANGLE("Angle"),
    AREA("Area"),
    LASER("Laser"),
    LONGPRESS("LongPress"),
    TAP("Tap");

}
