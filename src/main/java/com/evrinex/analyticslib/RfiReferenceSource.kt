/*
 * Names which RFI part a reference comes from, with snake_case raw strings.
 */
package com.evrinex.analyticslib

enum class RfiReferenceSource(val rawValue: String) {
    RFI("rfi"),
    RFI_RESPONSE("rfi_response"),
    RFI_OFFICIAL_RESPONSE("rfi_official_response"),
}
