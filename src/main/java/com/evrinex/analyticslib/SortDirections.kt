/*
 * Two sort directions whose rawValue strings are abbreviated as asc and desc.
 */
package com.evrinex.analyticslib

/**
 * Sort directions
 */
enum class SortDirections(val rawValue: String) {
    ASC("asc"),
    DESC("desc")
}
