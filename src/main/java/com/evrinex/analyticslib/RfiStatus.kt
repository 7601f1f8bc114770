/*
 * Lists RFI statuses, with numbered and manager variants of open, rejected and answered; raw
 * strings are the constant names lowercased, without separators.
 */
package com.evrinex.analyticslib

enum class RfiStatus(val rawValue: String) {
    DRAFT("draft"),
    SUBMITTED("submitted"),
    OPEN("open"),
    OPENREV1("openrev1"),
    OPENREV2("openrev2"),
    REJECTED("rejected"),
    REJECTEDREV1("rejectedrev1"),
    REJECTEDMANAGER("rejectedmanager"),
    ANSWERED("answered"),
    ANSWEREDREV1("answeredrev1"),
    ANSWEREDMANAGER("answeredmanager"),
    CLOSED("closed"),
    VOID("void"),
    NONE("none"),
}
