/*
 * Two constants, ALLOW and BLOCK, with matching lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class Outcome(val rawValue: String) {
    ALLOW("allow"),
    BLOCK("block");
}
