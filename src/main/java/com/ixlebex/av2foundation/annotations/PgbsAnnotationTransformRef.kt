/*
 * Callable reference to PgbsAnnotation's transform, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationTransformRef = PgbsAnnotation::transform
