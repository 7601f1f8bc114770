/*
 * Callable reference to PgbsAnnotation's isPublished, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationIsPublishedRef = PgbsAnnotation::isPublished
