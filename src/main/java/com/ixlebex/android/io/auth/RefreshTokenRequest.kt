package com.ixlebex.android.io.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

/**
 * Body of the token refresh call. The snake case strategy writes this as refresh_token; unknown
 * properties are ignored when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class RefreshTokenRequest(
    @JsonProperty val refreshToken: String,
)
