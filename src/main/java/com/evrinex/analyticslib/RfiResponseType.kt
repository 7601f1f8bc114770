/*
 * Enumerates RFI response kinds, answer or reject, plus NONE, as lowercase raw strings.
 */
package com.evrinex.analyticslib

enum class RfiResponseType(val rawValue: String) {
    ANSWER("answer"),
    REJECT("reject"),
    NONE("none"),
}
