package com.ixlebex.pgfoundation.sync_internal.sync

/**
 * Marks the parts of the download sync engine whose shape may still change. Users opt in with
 * @OptIn(ExperimentalPGFeature::class); a use without it is reported as a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.TYPEALIAS)
annotation class ExperimentalPGFeature
