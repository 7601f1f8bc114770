/*
 * Callable reference to PgbsAnnotation's layerInfo, taking the annotation as its argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationLayerInfoRef = PgbsAnnotation::layerInfo
