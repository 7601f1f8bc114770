/*
 * Token pair returned by authentication; Jackson reads snake_case JSON keys such as access_token
 * and skips unknown fields.
 */
package com.ixlebex.android.io.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class AuthenticationResponse(
    val accessToken: String,
    val refreshToken: String,
    val isNewUser: Boolean
)
