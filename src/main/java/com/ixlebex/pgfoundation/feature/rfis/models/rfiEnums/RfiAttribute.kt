/*
 * Maps RFI attribute constants to their string names and back; looking up an unknown name gives
 * NONE instead of failing.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

/**
 * attributeName is internal, so only this module can read it; most names are camelCase, but
 * CREATED_AT and CREATED_BY use snake_case.
 */
enum class RfiAttribute(internal val attributeName: String) {
    ASSIGNED_TO("assignedTo"),
    CATEGORY("category"),
    CO_REVIEWERS("coReviewers"),
    COST_IMPACT("costImpact"),
    CUSTOM_IDENTIFIER("customIdentifier"),
    DISCIPLINE("discipline"),
    DISTRIBUTION_LIST("distributionList"),
    WATCHERS("watchers"),
    DUE_DATE("dueDate"),
    LOCATION("location"),
    LOCATION_DESCRIPTION("locationDescription"),
    LBS_IDS("lbsIds"),
    LOCATIONS("locations"),
    OFFICIAL_RESPONSE("officialResponse"),
    PRIORITY("priority"),
    QUESTION("question"),
    REFERENCE("reference"),
    SCHEDULE_IMPACT("scheduleImpact"),
    SUGGESTED_ANSWER("suggestedAnswer"),
    TITLE("title"),
    STATUS("status"),
    NONE("none"),
    VOID("void"),
    CREATED_AT("created_at"),
    CREATED_BY("created_by"),
    COMMENTS_ATTRIBUTE("commentsAttributes"),
    CUSTOM_ATTRIBUTES("customAttributes"),
    RFI_TYPE_ID("rfiTypeId"),
    RESPONSES("responses"),
    OFFICIAL_RESPONSE_STATUS("officialResponseStatus"),
    AGGREGATED_RESPONSE_IDS("aggregatedResponseIds"),
    RETURN_FOR_REVIEWER_LIST("returnForReviewerList");

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive match on attributeName,
         * e.g. "dueDate" gives DUE_DATE while "DueDate" gives NONE.
         */
        fun value(value: String): RfiAttribute {
            val attribute = entries.firstOrNull { attribute ->
                attribute.attributeName == value
            }
            attribute?.let { return attribute }

            // Unknown or empty input ends here; "none" itself also maps to NONE through the scan.
            return RfiAttribute.NONE
        }
    }
}
