/*
 * Kinds of referenced item, each carrying a lowercase rawValue. FILES is plural, while the others
 * are singular.
 */
package com.evrinex.analyticslib

enum class ReferenceType(val rawValue: String) {
    PHOTO("photo"),
    FILES("files"),
    SNAPSHOT("snapshot"),
    ISSUE("issue"),
    FORM("form"),
    ASSET("asset"),
    SHEET("sheet"),
    MEETING("meeting"),
    RFI("rfi"),
    THREAD("thread")
}
