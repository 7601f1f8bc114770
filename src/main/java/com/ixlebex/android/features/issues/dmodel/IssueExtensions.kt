/*
 * Converts an Issue into IssueJson, taking the archived flag, assignees and followers from the
 * caller rather than from the Issue.
 */
package com.ixlebex.android.features.issues.dmodel

import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.parsers.json.UserOrGroupJson

/**
 * Throws if any field marked with !! is null, and an empty photo list is passed on as null.
 */
fun Issue.toIssueJson(
    isArchived: Boolean = false,
    assignees: List<UserOrGroupJson>? = null,
    followers: List<UserOrGroupJson>? = null
) = IssueJson(
    uid!!,
    projectUid!!,
    num,
    title,
    description,
    status!!,
    createdByEmail!!,
    location,
    isStampBased,
    userCreatedAt!!,
    createdAt!!,
    dueDate,
    startDate,
    closedAt,
    hasCostImpact(),
    costImpactAmount,
    isArchived,
    rootCauseUid,
    hasScheduleImpact(),
    scheduleImpactAmount,
    photoUids.takeIf { it.isNotEmpty() },
    issueListUid,
    categoryAcronym,
    issueType!!,
    assignees,
    followers
)
