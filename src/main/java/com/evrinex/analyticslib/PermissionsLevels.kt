/*
 * Five constants, TIER_1 to TIER_4 plus OTHER, with lowercased names as rawValue.
 */
package com.evrinex.analyticslib

enum class PermissionsLevels(val rawValue: String) {
    TIER_1("tier_1"),
    TIER_2("tier_2"),
    TIER_3("tier_3"),
    TIER_4("tier_4"),
    OTHER("other")
}
