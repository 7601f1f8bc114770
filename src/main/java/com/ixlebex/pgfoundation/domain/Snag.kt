package com.ixlebex.pgfoundation.domain

/**
 * Exposes additional information about an error.
 */
interface Snag {
    /**
     * Additional data that should be attached to any errors created from this snag
     */
    val data: List<Triple<*, *, *>>
}
