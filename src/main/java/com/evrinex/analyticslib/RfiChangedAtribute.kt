/*
 * Two kinds of RFI change, each carrying its lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class RfiChangedAtribute(val rawValue: String) {
    ATTRIBUTE("attribute"),
    ORDER("order")
}
