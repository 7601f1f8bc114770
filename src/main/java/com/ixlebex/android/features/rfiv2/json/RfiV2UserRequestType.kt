/*
 * Tells users from groups; Jackson reads and writes the constants as "user" and "group".
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty

enum class RfiV2UserRequestType {
    @JsonProperty("user")
    ASSIGNEE_TYPE_USER,
    @JsonProperty("group")
    ASSIGNEE_TYPE_GROUP
}
