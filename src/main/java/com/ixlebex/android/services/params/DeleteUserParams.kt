package com.ixlebex.android.services.params

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the request that removes a user from a project.
 */
data class DeleteUserParams(
    @JsonProperty("user_id") val userId: String
)
