package com.ixlebex.android.io.auth

/**
 * An authentication call to the user session service that did not succeed, logged with the
 * response's description.
 */
class UserSessionServiceAuthException(message: String, cause: Throwable) : Exception(message, cause)
