/*
 * Nine statuses, each paired with a snake_case rawValue; multiword names such as IN_REVIEW become
 * "in_review".
 */
package com.evrinex.analyticslib

/**
 * Issue statuses
 */
enum class IssueStatus(val rawValue: String) {
    OPEN("open"),
    PENDING("pending"),
    IN_REVIEW("in_review"),
    CLOSED("closed"),
    DRAFT("draft"),
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
    NOT_APPROVED("not_approved"),
    IN_DISPUTE("in_dispute")
}
