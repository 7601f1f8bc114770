/*
 * Outcomes of a token refresh; Improper401Response keeps the request and response text plus the
 * expiry in millis, null if unknown.
 */
package com.ixlebex.android.io.auth

sealed class RefreshTokenResult {
    object Success: RefreshTokenResult()
    data class Error(val throwable: Throwable): RefreshTokenResult()
    object NullAuthToken: RefreshTokenResult()
    data class Improper401Response(
        val request: String,
        val response: String,
        val expirationDateInMillis: Long?
    ): RefreshTokenResult()
    data class Unknown(val message: String): RefreshTokenResult()
}
