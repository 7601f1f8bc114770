/*
 * Holds RFI type values default, other and none as lowercase raw strings.
 */
package com.evrinex.analyticslib

enum class RfiType(val rawValue: String) {
    DEFAULT("default"),
    OTHER("other"),
    NONE("none"),
}
