/*
 * Callable reference to PgbsAnnotation's placement3d, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationPlacement3dRef = PgbsAnnotation::placement3d
