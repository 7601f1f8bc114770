/*
 * Callable reference to PgbsAnnotation's meta, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationMetaRef = PgbsAnnotation::meta
