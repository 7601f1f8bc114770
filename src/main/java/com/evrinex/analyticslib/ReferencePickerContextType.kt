/*
 * Contexts for a reference picker, each with a lowercase rawValue. UNKNOWN and NONE are separate
 * constants with distinct strings.
 */
package com.evrinex.analyticslib

enum class ReferencePickerContextType(val rawValue: String) {
    PHOTO("photo"),
    FORM("form"),
    ASSET("asset"),
    SHEET("sheet"),
    DOC("doc"),
    COST("cost"),
    SUBMITTAL("submittal"),
    MEETING("meeting"),
    SCHEDULE("schedule"),
    RFI("rfi"),
    UNKNOWN("unknown"),
    NONE("none")
}
