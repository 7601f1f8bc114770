/*
 * Callable reference to PgbsAnnotation's surfaceContext, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationSurfaceContextRef = PgbsAnnotation::surfaceContext
