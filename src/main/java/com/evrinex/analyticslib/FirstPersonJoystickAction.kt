/*
 * Joystick states map to capitalized rawValue strings, "Enabled" and "Disabled", not lowercase
 * ones.
 */
package com.evrinex.analyticslib

enum class FirstPersonJoystickAction(val rawValue: String) {
    ENABLED("Enabled"),
    DISABLED("Disabled")
}
