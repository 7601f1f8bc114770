/*
 * Callable reference to PgbsAnnotation's uid, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationUidRef = PgbsAnnotation::uid
