/*
 * Submittal properties available for filtering, each tied to a rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Property type to filter
 */
enum class SubmittalsFilterType(val rawValue: String) {
    STATUS("status"),
    SPEC("spec"),
    PACKAGE("package"),
    TYPE("type"),
    ASSIGNEE("assignee"),
    RESPONSE("response"),
    REVIEW_RESPONSE("review_response"),
    FINAL_RESPONSE("final_response"),
    PRIORITY("priority"),
    /**
     * This rawValue and responsible contractor put a space between words, unlike review_response
     * and final_response.
     */
    DUE_DATE("due date"),
    MANAGER("manager"),
    REVIEWER("reviewer"),
    RESPONSIBLE_CONTRACTOR("responsible contractor"),
    VOIDED("voided")
}
