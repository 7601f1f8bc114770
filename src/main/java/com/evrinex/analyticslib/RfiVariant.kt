/*
 * Names RFI variants modal, full page and quick view, with snake_case raw strings.
 */
package com.evrinex.analyticslib

enum class RfiVariant(val rawValue: String) {
    MODAL("modal"),
    FULL_PAGE("full_page"),
    QUICK_VIEW("quick_view"),
}
