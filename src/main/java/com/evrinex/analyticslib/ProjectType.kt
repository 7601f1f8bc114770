package com.evrinex.analyticslib

/**
 * IXLEBEX shares the rawValue "ixlebex" with ProjectListTabType.IXLEBEX, but the two are
 * separate types.
 */
enum class ProjectType(val rawValue: String) {
    IXLEBEX("ixlebex"),
    ACC("acc")
}
