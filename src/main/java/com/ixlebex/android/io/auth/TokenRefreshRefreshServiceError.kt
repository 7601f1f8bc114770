/*
 * Data-class exception pairing a message, also passed to Exception, with a headers string.
 */
package com.ixlebex.android.io.auth

data class TokenRefreshRefreshServiceError(
    override val message: String,
    val headers: String
) : Exception(message)
