/*
 * Holds one task record, either an issue or another issue type, as an immutable value, and names
 * the string column keys its fields are stored under. The constructor fills defaults for the
 * number, the impact flags and values, the stamp-based flag, the type and the archived state, so
 * callers need only supply the other fields.
 */
package com.ixlebex.android.features.issues.entities

import com.ixlebex.android.parsers.json.IssueType
import java.time.Instant
import java.time.LocalDate

/**
 * Fields without defaults must be given on every construction. Nullable fields such as the title,
 * due date and photo list may be null. The cost and time impacts default to zero but may also be
 * null.
 */
data class TaskEntity(
        val uid: String,

        val projectUid: String,

        val num: Int = DEFAULT_NUM,

        val title: String?,

        val description: String?,

        val status: String,

        val categoryAcronym: String?,

        val createdBy: String,

        val location: String?,

        val createdAt: Instant,

        val userCreatedAt: Instant,

        val dueDate: LocalDate?,

        val photoUids: List<String>?,

        val hasCostImpact: Boolean = false,

        val costImpact: Double? = 0.0,

        val hasTimeImpact: Boolean = false,

        val timeImpact: Int? = 0,

        val isStampBased: Boolean = true,

        val type: String = IssueType.Type.ISSUE.value,

        val issueListUid: String?,

        val startDate: LocalDate?,

        val closedAt: Instant?,

        val archived: Boolean = false,

        val rootCauseUid: String?
) {
    companion object {
        /**
         * Used as the number when none is supplied.
         */
        const val DEFAULT_NUM = -1
    }

    /**
     * Some keys differ from the field names: location is stored under "room", photoUids under
     * "photos", and both time-impact fields under schedule keys.
     */
    object Cols {
        const val UID = "uid"
        const val IS_ARCHIVED = "archived"
        const val PROJECT_UID = "project_uid"
        const val NUM = "num"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val STATUS = "status"
        const val CATEGORY_ACRONYM = "category_acronym"
        const val CREATED_BY = "created_by"
        const val LOCATION = "room"
        const val CREATED_AT = "created_at"
        const val USER_CREATED_AT = "user_created_at"
        const val DUE_DATE = "due_date"
        const val PHOTO_UIDS = "photos"
        const val COST_IMPACT = "cost_impact"
        const val SCHEDULE_IMPACT = "schedule_impact"
        const val HAS_COST_IMPACT = "has_cost_impact"
        const val HAS_SCHEDULE_IMPACT = "has_schedule_impact"
        const val IS_STAMP_BASED = "stamp_based"
        const val LIST_UID = "issue_list_uid"
        const val TYPE = "issue_type"
        const val START_DATE = "start_date"
        const val CLOSED_AT = "closed_at"
        const val ROOT_CAUSE_UID = "root_cause_uid"
    }
}
