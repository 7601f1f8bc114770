/*
 * Submittal grouping choices; NONE has rawValue none and SPEC_SECTION uses a space.
 */
package com.evrinex.analyticslib

/**
 * Submittals group by
 */
enum class SubmittalsGroupBy(val rawValue: String) {
    NONE("none"),
    SPEC_SECTION("spec section"),
    PACKAGE("package")
}
