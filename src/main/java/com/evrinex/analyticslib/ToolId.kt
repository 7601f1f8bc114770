package com.evrinex.analyticslib

/**
 * Represents the value of a tool ID
 */
enum class ToolId(val rawValue: String) {
    /**
     * rawValue is the lowercase constant name; "sheets" also appears in ToolIdType and ToolName.
     */
    LOCATION_TAB("location_tab"),
    ISSUES("issues"),
    ASSETS("assets"),
    RFI("rfi"),
    FORMS("forms"),
    SHEETS("sheets")
}
