package com.ixlebex.android.features.issues.entities

/**
 * A data class representing a row in the Issue Types table
 */
data class IssueTypeEntity(

    val projectUid: String,

    /**
     * The type of the issue.
     */
    val value: String,

    /**
     * The display value of the issue type
     */
    val label: String,

    /**
     * The order in which this issue type should be displayed
     */
    val sortOrder: Int
)
