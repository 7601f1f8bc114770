package com.ixlebex.pgfoundation

/**
 * Marks declarations meant only for this library's own use; callers opt in with
 * @OptIn(InternalIxleBexApi::class). A use without it is reported as a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
annotation class InternalIxleBexApi
