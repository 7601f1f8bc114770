package com.ixlebex.android.login

/**
 * Wraps a JSON processing failure so LoginErrorHandler logs it under its own type, keeping the
 * original as the cause.
 */
class LoginJsonError(override val cause: Throwable) : Exception(cause)
