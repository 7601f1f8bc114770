/*
 * Callable reference to PgbsAnnotation's updatedAt, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationUpdatedAtRef = PgbsAnnotation::updatedAt
