/*
 * Setting names whose rawValue strings keep capitals, as in Units.
 */
package com.evrinex.analyticslib

enum class SettingName(val rawValue: String) {
    UNITS("Units"),
    ELEPHANT_BETA("Elephant_beta")
}
