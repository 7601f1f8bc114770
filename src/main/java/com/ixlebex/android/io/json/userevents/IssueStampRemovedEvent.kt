/*
 * Event payload for a stamp removed from an issue; it carries the same issue and sheet fields,
 * with its type fixed to "removed_stamp_from_task".
 */
package com.ixlebex.android.io.json.userevents

class IssueStampRemovedEvent(issueNumber: Int,
                             issueTitle: String?,
                             issueUid: String,
                             sheetName: String) : IssueSheetAssociationEventDataJson(issueNumber, issueTitle, issueUid, sheetName) {

    override val type = TYPE

    companion object {
        const val TYPE = "removed_stamp_from_task"
    }
}
