package com.ixlebex.android.domain.exceptions

/**
 * A [RuntimeException] thrown when an operation gets interrupted and is unable to continue.
 */
class OperationInterruptedException(override val cause: Throwable? = null) : RuntimeException(cause)
