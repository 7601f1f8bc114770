package com.ixlebex.android.domain.exceptions

/**
 * A [RuntimeException] thrown when user location fails to be determined.
 */
class NoLocationException : RuntimeException()
