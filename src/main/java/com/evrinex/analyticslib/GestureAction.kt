/*
 * Gesture names with lowercase rawValues, except DOUBLETAP, whose rawValue is camelCase
 * "doubleTap".
 */
package com.evrinex.analyticslib

/**
 * Model viewer gestures
 */
enum class GestureAction(val rawValue: String) {
    PAN("pan"),
    DRAG("drag"),
    PINCH("pinch"),
    ROTATE("rotate"),
    TAP("tap"),
    DOUBLETAP("doubleTap")
}
