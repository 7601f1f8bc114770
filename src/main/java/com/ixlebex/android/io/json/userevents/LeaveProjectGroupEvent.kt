/*
 * Membership event for leaving a project group; Jackson binds group_uid and group_name to the
 * constructor, and TYPE holds the event label.
 */
package com.ixlebex.android.io.json.userevents

import com.fasterxml.jackson.annotation.JsonProperty

class LeaveProjectGroupEvent(
        @JsonProperty("group_uid")
        groupUid: String,
        @JsonProperty("group_name")
        groupName: String) : ProjectGroupMembershipEvent(groupUid, groupName) {
    companion object {
        const val TYPE = "removed_from_project_group"
    }
}
