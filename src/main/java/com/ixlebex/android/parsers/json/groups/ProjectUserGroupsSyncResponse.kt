/*
 * Jackson model of one page of user-group sync: the groups, the token for the next request, and
 * whether more pages follow.
 */
package com.ixlebex.android.parsers.json.groups

import com.fasterxml.jackson.annotation.JsonProperty

data class ProjectUserGroupsSyncResponse(
    @JsonProperty("current") val current: SyncUserGroupList,
    @JsonProperty("next_sync_token") val syncToken: String,
    @JsonProperty("more_data") val moreData: Boolean
) {

    /**
     * A missing data key gives an empty list through the default.
     */
    data class SyncUserGroupList(@JsonProperty("data") val data: List<UserGroupJson> = emptyList())
}
