package com.ixlebex.pgfoundation.domain.sqldelight

/**
 * Marks the query functions that reach the underlying SQLDelight query (its listeners); callers
 * opt in with @OptIn(InternalQueryApi::class). A use without it is reported as a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class InternalQueryApi
