/*
 * Jackson model of one user group, served as an IUserGroup. The member ids are read too, but they
 * are not part of that interface.
 */
package com.ixlebex.android.parsers.json.groups

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.core.interfaces.IUserGroup

data class UserGroupJson(
    @JsonProperty("uid") override val uid: String,
    @JsonProperty("name") override val name: String,
    @JsonProperty("members") val memberUserIds: List<String>,
    @JsonProperty("deleted") override val deleted: Boolean
) : IUserGroup
