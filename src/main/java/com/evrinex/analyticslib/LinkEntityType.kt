/*
 * Six linked entity kinds plus UNKNOWN, each paired with a lowercase rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Linked entity type
 */
enum class LinkEntityType(val rawValue: String) {
    ASSET("asset"),
    SHEET("sheet"),
    DOCUMENT("document"),
    RFI("rfi"),
    FORM("form"),
    SUBMITTAL("submittal"),
    UNKNOWN("unknown")
}
