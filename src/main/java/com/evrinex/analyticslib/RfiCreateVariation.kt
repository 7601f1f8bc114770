/*
 * Two RFI create form variants, each paired with a snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class RfiCreateVariation(val rawValue: String) {
    SHORT_FORM("short_form"),
    FULL_FORM("full_form")
}
