/*
 * Exception whose message is overridden and also passed to Exception.
 */
package com.ixlebex.android.io.auth

class TokenRefreshTooManyRefreshes(override val message: String) : Exception(message)
