package com.ixlebex.android.login

/**
 * Wraps a login failure of an unrecognized type for logging, keeping the original throwable as the
 * cause.
 */
class LoginUnexpectedError(override val cause: Throwable) : Exception(cause)
