/*
 * Holds six form status strings, such as "active" and "in_review", grouped in FormStatusJson under
 * Constants.
 */
package com.ixlebex.android.domain.forms

interface Constants {

    object FormStatusJson {
        const val STATUS_ACTIVE = "active"
        const val STATUS_ARCHIVED = "archived"
        const val STATUS_DISCARDED = "discarded"
        const val STATUS_DRAFT = "draft"
        const val STATUS_IN_REVIEW = "in_review"
        const val STATUS_SUBMITTED = "submitted"
    }
}
