/*
 * Pairs two counts, personal and published, as plain Long values.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

data class CalibrationCountsBySurfaceUid(val personalCount: Long, val publishedCount: Long)
