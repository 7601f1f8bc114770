/*
 * Models task log rows as a sealed pair: a deleted task known only by its uid, or a full entry
 * with display fields, assignees, and archived and selected flags. Both expose taskUid, which the
 * adapter uses for row ids and events.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup

sealed class TaskLogItem(val taskUid: String) {
    class Deleted(issueUid: String): TaskLogItem(issueUid)
    class IssueLog(
            val projectUid: String,
            val annotationUid: String?,
            val title: String,
            val color: String,
            val string: String,
            val status: String,
            val num: Int,
            val visibility: String,
            issueUid: String,
            val isStampBased: Boolean,
            val assignees: List<ProjectUserOrGroup> = emptyList(),
            val isArchived: Boolean,
            val isSelected: Boolean): TaskLogItem(issueUid)
}
