/*
 * Names the attributes of an RFI, each constant carrying its snake_case rawValue, with NONE
 * declared last.
 */
package com.evrinex.analyticslib

/**
 * Enum.valueOf matches constant names such as BALL_IN_COURT, not rawValue. To map a string like
 * "ball_in_court" back, search values() for a matching rawValue.
 */
enum class RfiAttribute(val rawValue: String) {
    ANSWER("answer"),
    BALL_IN_COURT("ball_in_court"),
    CO_REVIEWERS("co_reviewers"),
    COST_IMPACT("cost_impact"),
    CUSTOM_FIELD("custom_field"),
    DUE_DATE("due_date"),
    DISCIPLINE("discipline"),
    EXTERNAL_ID("external_id"),
    QUESTION("question"),
    TITLE("title"),
    ID("id"),
    STATUS("status"),
    SCHEDULE_IMPACT("schedule_impact"),
    PRIORITY("priority"),
    CATEGORY("category"),
    CREATED_AT("created_at"),
    CREATED_BY("created_by"),
    ATTACHMENT("attachment"),
    REFERENCE("reference"),
    COMMENTS_COUNT("comments_count"),
    ATTACHMENTS_COUNT("attachments_count"),
    LOCATION("location"),
    DOCUMENT("document"),
    DISTRIBUTION_LIST("distribution_list"),
    /**
     * OFFICIAL_RESPONSE and OFFICIAL_RESPONSE_STATUS are distinct values, and their rawValues
     * differ only by the "_status" suffix.
     */
    OFFICIAL_RESPONSE("official_response"),
    LBS_LOCATION("lbs_location"),
    RFI_TYPE_ID("rfi_type_id"),
    RESPONSES("responses"),
    OFFICIAL_RESPONSE_STATUS("official_response_status"),
    AGGREGATED_RESPONSE_IDS("aggregated_response_ids"),
    RETURN_FOR_REVIEWER_LIST("return_for_reviewer_list"),
    VOID("void"),
    NONE("none")
}
