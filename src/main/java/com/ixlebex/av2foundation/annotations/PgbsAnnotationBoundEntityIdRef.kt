/*
 * Callable reference to PgbsAnnotation's boundEntityId, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationBoundEntityIdRef = PgbsAnnotation::boundEntityId
