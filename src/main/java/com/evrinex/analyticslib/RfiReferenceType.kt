/*
 * Lists the item kinds an RFI reference type can name, including RFI itself and NONE, each with a
 * snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class RfiReferenceType(val rawValue: String) {
    PCO("pco"),
    ISSUE("issue"),
    PHOTO("photo"),
    DOCUMENT("document"),
    SHEET("sheet"),
    FORM("form"),
    ASSET("asset"),
    MARKUP("markup"),
    MEETING("meeting"),
    SUBMITTAL("submittal"),
    RFI("rfi"),
    SCHEDULE_ACTIVITY("schedule_activity"),
    SNAPSHOT("snapshot"),
    PROGRESS_TRACKING_ACTIVITY("progress_tracking_activity"),
    THREAD("thread"),
    NONE("none"),
}
