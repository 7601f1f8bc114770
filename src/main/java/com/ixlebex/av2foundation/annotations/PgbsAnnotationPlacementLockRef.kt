/*
 * Callable reference to PgbsAnnotation's placementLock, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationPlacementLockRef = PgbsAnnotation::placementLock
