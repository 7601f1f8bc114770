/*
 * Maps assignee codes "1", "2" and "3" to user, company and role, and any other string to UNKNOWN.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalAssigneeType(val value: String) {
    USER("1"),
    COMPANY("2"),
    ROLE("3"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(str: String): GGSubmittalAssigneeType {
            return entries.find { it.value == str } ?: UNKNOWN
        }
    }
}
