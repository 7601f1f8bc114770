/*
 * Submittal sort fields mapped to rawValue strings; some multi-word values use spaces, others
 * underscores.
 */
package com.evrinex.analyticslib

enum class SubmittalsSortType(val rawValue: String) {
    ID("id"),
    CUSTOM_NUMBER("custom_number"),
    PRIORITY("priority"),
    SPEC("spec"),
    UPDATED_AT("updated at"),
    STATUS("status"),
    PACKAGE("package"),
    DUE_DATE("due date"),
    RESPONSE("response"),
    FINAL_RESPONSE("final_response")
}
