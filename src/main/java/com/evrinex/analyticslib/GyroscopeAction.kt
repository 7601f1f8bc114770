/*
 * Start and end actions, with capitalized rawValue strings "Start" and "End".
 */
package com.evrinex.analyticslib

enum class GyroscopeAction(val rawValue: String) {
    START("Start"),
    END("End")
}
