/*
 * Callable reference to PgbsAnnotation's z, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationZRef = PgbsAnnotation::z
