package com.ixlebex.pgfoundation.domain.exceptions

/**
 * Exception used when analyticsID is null.
 */
class NullUserAnalyticsIdException(override val message: String) : Throwable(message, null)
