/*
 * Enum whose constants each carry a field string, which often differs from the constant name.
 */
package com.ixlebex.pgfoundation.feature.issues.models

enum class FilterField(val field: String) {
    ID("id"),
    /**
     * ISSUE_CATEGORY_ID maps to issueTypeId, and ISSUE_TYPE_ID maps to issueSubtypeId.
     */
    ISSUE_CATEGORY_ID("issueTypeId"),
    ISSUE_TYPE_ID("issueSubtypeId"),
    STATUS("status"),
    LOCATION("locationId"),
    ROOT_CAUSE("rootCauseId"),
    START_DATE("startDate"),
    DUE_DATE("dueDate"),
    ASSIGNED_TO_UID("assignedTo"),
    CREATED_AT("createdAt")
}
