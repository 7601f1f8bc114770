/*
 * Holds one project event as a flat record: nullable lists of users and groups added to or removed
 * from assignees and followers, plus optional links to issues, annotations, attachments and issue
 * lists. The companion supplies its table name and content URI.
 */
package com.ixlebex.android.room.entities

import android.net.Uri
import com.ixlebex.android.dmodel.ProviderTable
import java.time.Instant

data class EventEntity(
    val projectUid: String,
    val uid: String,
    val type: String,
    val sheetUids: List<String>?,
    val createdById: String?,
    val createdAt: Instant,
    val assigneeUsersAdded: List<String>?,
    val assigneeGroupsAdded: List<String>?,
    val assigneeUsersRemoved: List<String>?,
    val assigneeGroupsRemoved: List<String>?,
    val followerUsersAdded: List<String>?,
    val followerGroupsAdded: List<String>?,
    val followerUsersRemoved: List<String>?,
    val followerGroupsRemoved: List<String>?,
    val issueUid: String?,
    val status: String?,
    val annUid: String?,
    val attachmentUid: String?,
    val collaboratorId: String?,
    val issueUids: List<String>?,
    val issueListUid: String?,
    val fieldReportTypeUid: String? = null,
    val fieldReportTypeName: String? = null
) {
    companion object {
        const val TABLE_NAME = "events"

        /**
         * Lets Java read the URI through a static getter instead of going through Companion.
         */
        @JvmStatic
        val CONTENT_URI: Uri = ProviderTable.EVENT_MODEL.contentUri
    }
}
