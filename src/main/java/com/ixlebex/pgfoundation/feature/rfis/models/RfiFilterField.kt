/*
 * Lists fourteen RFI filter fields, each with its string key; the keys mirror the constant names
 * in camel case, except RFI_TYPE, whose key is "rfiTypeId".
 */
package com.ixlebex.pgfoundation.feature.rfis.models

enum class RfiFilterField(val field: String) {
    STATUS("status"),
    RFI_TYPE("rfiTypeId"),
    ASSIGNED_TO("assignedTo"),
    DUE_DATE("dueDate"),
    PRIORITY("priority"),
    CREATED_AT("createdAt"),
    CREATED_BY("createdBy"),
    DISCIPLINE("discipline"),
    CATEGORY("category"),
    COST_IMPACT("costImpact"),
    DISTRIBUTION_LIST("distributionList"),
    SCHEDULE_IMPACT("scheduleImpact"),
    CUSTOM_ATTRIBUTES("customAttributes"),
    RESPONSE_TYPE("responseType")
}
