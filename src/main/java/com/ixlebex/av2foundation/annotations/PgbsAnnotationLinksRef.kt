/*
 * Callable reference to PgbsAnnotation's links, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationLinksRef = PgbsAnnotation::links
