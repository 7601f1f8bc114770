/*
 * Kinds of item that hold a reference, each with a lowercase rawValue string.
 */
package com.evrinex.analyticslib

enum class ReferencerType(val rawValue: String) {
    SHEET("sheet"),
    FORM("form"),
    ISSUE("issue"),
    RFI("rfi"),
    ASSET("asset"),
    MARKUP("markup"),
    SUBMITTAL("submittal"),
    FILE("file"),
    THREAD("thread")
}
