/*
 * Maps a snake_case auth response with auth_type and redirect_url keys, and classifies the auth
 * type by exact string match.
 */
package com.ixlebex.android.io.json.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class AuthTypeJson(
  val authType: String,
  val redirectUrl: String?
) {
  /**
   * The match is case-sensitive, so "SAML" returns false here.
   */
  fun isSso() = SAML == authType

  /**
   * This is false for any value other than the exact AUTODESK constant.
   */
  fun isAutodesk() = AUTODESK == authType

  companion object {
    private const val SAML = "saml"
    private const val AUTODESK = "autodesk"
  }
}
