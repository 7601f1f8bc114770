/*
 * Enumerates RFI origins, each constant carrying its snake_case string in rawValue.
 */
package com.evrinex.analyticslib

/**
 * Constant names and rawValue differ in case, so valueOf cannot parse a rawValue string.
 */
enum class RfiOrigin(val rawValue: String) {
    SUBMIT_OFFICIAL_RESPONSE("submit_official_response"),
    CLOSE_RFI("close_rfi"),
    CLOSE_AND_DISTRIBUTE("close_and_distribute"),
    OFFICIAL_RESPONSE_BOX("official_response_box"),
    SUBMIT_RESPONSE_TRANSITION("submit_response_transition"),
    REVIEWER_DRILL_DOWN("reviewer_drill_down"),
    WORKFLOW_CARD_BOTTOM_SHEET("workflow_card_bottom_sheet"),
    SUBMIT_RESPONSE_BOTTOM_SHEET("submit_response_bottom_sheet"),
}
