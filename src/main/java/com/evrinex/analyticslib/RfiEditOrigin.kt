/*
 * Where an RFI edit starts, NONE included, each with a snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class RfiEditOrigin(val rawValue: String) {
    RFI_MODULE("rfi_module"),
    RFI_CREATE("rfi_create"),
    NONE("none")
}
