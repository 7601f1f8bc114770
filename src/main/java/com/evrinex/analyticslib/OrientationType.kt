/*
 * Two constants, LANDSCAPE and PORTRAIT, with matching lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class OrientationType(val rawValue: String) {
    LANDSCAPE("landscape"),
    PORTRAIT("portrait");
}
