package com.ixlebex.android.coroutines

/**
 * Wraps a failed network request made from a coroutine, so that the log names it as such.
 */
class CoroutineNetworkException(message: String, cause: Throwable) : Exception(message, cause)
