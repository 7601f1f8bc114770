/*
 * Turns parsed issue types into Issue Types rows, tagging each with the given project UID and
 * copying its value, label and sort order.
 */
package com.ixlebex.android.features.issues.entities

import com.ixlebex.android.parsers.json.IssueType

object IssueTypeEntityMapper {
    fun map(projectUid: String, issueTypes: List<IssueType>): List<IssueTypeEntity> {
        // Keeps the input order and size, so an empty list gives an empty list.
        return issueTypes.map { issueType ->
            return@map IssueTypeEntity(
                projectUid,
                issueType.value,
                issueType.label,
                issueType.sortOrder
            )
        }

    }
}
