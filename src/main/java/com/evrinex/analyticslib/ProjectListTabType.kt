/*
 * Two tab constants, each mapped to its lowercase string in rawValue.
 */
package com.evrinex.analyticslib

enum class ProjectListTabType(val rawValue: String) {
    IXLEBEX("ixlebex"),
    BUILD("build")
}
