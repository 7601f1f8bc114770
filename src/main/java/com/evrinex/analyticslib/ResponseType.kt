/*
 * Three response timings, NONE included, each carrying its lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class ResponseType(val rawValue: String) {
    IMMEDIATE("immediate"),
    DELAYED("delayed"),
    NONE("none")
}
