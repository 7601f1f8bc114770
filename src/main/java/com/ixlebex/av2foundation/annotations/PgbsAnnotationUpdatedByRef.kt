/*
 * Callable reference to PgbsAnnotation's updatedBy, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationUpdatedByRef = PgbsAnnotation::updatedBy
