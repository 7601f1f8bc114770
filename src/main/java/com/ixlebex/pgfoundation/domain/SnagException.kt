package com.ixlebex.pgfoundation.domain

/**
 * An exception that exposes additional information through [Snag].
 */
abstract class SnagException(override val cause: Throwable? = null, override val message: String? = null) : Throwable(message, cause), Snag {
    /**
     * Additional data that should be attached to any errors created from this snag exception
     */
    abstract override val data: List<Triple<*, *, *>>
}
