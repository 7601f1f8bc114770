/*
 * Marks a scan result as found or not_found in rawValue.
 */
package com.evrinex.analyticslib

enum class ScanStatus(val rawValue: String) {
    FOUND("found"),
    NOT_FOUND("not_found"),
}
