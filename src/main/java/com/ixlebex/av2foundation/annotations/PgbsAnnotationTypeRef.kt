/*
 * Callable reference to PgbsAnnotation's type, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationTypeRef = PgbsAnnotation::type
