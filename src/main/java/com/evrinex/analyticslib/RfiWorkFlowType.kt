/*
 * Three RFI workflow type constants whose raw strings are their lowercased names.
 */
package com.evrinex.analyticslib

enum class RfiWorkFlowType(val rawValue: String) {
    A("a"),
    B("b"),
    NONE("none"),
}
