/*
 * Callable reference to PgbsAnnotation's boundEntityType, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationBoundEntityTypeRef = PgbsAnnotation::boundEntityType
