/*
 * Holds a single filter mode, ALL, whose rawValue is "all".
 */
package com.evrinex.analyticslib

enum class FilterMode(val rawValue: String) {
    ALL("all")
}
