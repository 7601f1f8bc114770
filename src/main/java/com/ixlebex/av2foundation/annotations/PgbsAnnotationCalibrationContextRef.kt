/*
 * Callable reference to PgbsAnnotation's calibrationContext, taking the annotation as its
 * argument.
 */
package com.ixlebex.av2foundation.annotations

internal val PgbsAnnotationCalibrationContextRef = PgbsAnnotation::calibrationContext
