/*
 * Callable reference to PgbsAnnotation's createdAt, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationCreatedAtRef = PgbsAnnotation::createdAt
