/*
 * Pairs each way of identifying a submittals user with its exact string in rawValue, where
 * MY_COMPANY and MY_ROLE map to strings containing a space.
 */
package com.evrinex.analyticslib

enum class SubmittalsUserIdentification(val rawValue: String) {
    ME("me"),
    MY_COMPANY("my company"),
    MY_ROLE("my role"),
    USER("user"),
    ROLE("role"),
    COMPANY("company"),
    MULTIPLE("multiple"),
    UNASSIGNED("unassigned"),
    OTHER("other")
}
