/*
 * Sealed base for project group membership events, holding the group's uid and name.
 */
package com.ixlebex.android.io.json.userevents

import com.fasterxml.jackson.annotation.JsonProperty

sealed class ProjectGroupMembershipEvent(
        @JsonProperty("group_uid")
        val groupUid: String,
        @JsonProperty("group_name")
        val groupName: String) : EventDataJson()
