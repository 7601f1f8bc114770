package com.ixlebex.pgfoundation.domain.utility

/**
 * Marker for classes whose instances hold some [error].
 */
interface PlatformErrorHolder {
    /**
     * Typed as Throwable, so holders may carry exceptions, not only Errors.
     */
    val error: Throwable
}
