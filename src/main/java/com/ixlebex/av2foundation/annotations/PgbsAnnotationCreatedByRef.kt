/*
 * Callable reference to PgbsAnnotation's createdBy, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationCreatedByRef = PgbsAnnotation::createdBy
