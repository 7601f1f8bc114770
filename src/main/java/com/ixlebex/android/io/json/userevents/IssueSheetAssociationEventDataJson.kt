/*
 * Shared Jackson-mapped payload for events linking an issue to a sheet: the issue number, an
 * optional title, the issue uid and the sheet name, plus a type string that each subclass
 * supplies.
 */
package com.ixlebex.android.io.json.userevents

import com.fasterxml.jackson.annotation.JsonProperty

sealed class IssueSheetAssociationEventDataJson(
        @JsonProperty("issue_number")
        val issueNumber: Int,
        @JsonProperty("issue_title")
        val issueTitle: String?,
        @JsonProperty("issue_uid")
        val issueUid: String,
        @JsonProperty("sheet_name")
        val sheetName: String) : EventDataJson() {
    abstract val type: String
}
