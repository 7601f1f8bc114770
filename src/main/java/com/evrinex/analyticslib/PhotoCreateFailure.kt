/*
 * Three constants mapped to the rawValue strings "invalid_type", "limit" and "unknown".
 */
package com.evrinex.analyticslib

enum class PhotoCreateFailure(val rawValue: String) {
    INVALID_TYPE("invalid_type"),
    LIMIT("limit"),
    UNKNOWN("unknown");
}
