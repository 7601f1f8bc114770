/*
 * Exception with no message or cause, so only its class identifies it.
 */
package com.ixlebex.android.io.auth

class TokenRefreshNullTokenError : Exception()
