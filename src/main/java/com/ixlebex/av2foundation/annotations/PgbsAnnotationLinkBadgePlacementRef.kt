/*
 * Callable reference to PgbsAnnotation's linkBadgePlacement, taking the annotation as its
 * argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationLinkBadgePlacementRef = PgbsAnnotation::linkBadgePlacement
