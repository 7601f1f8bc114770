/*
 * Mutable holder for summary statistics (count, min, mean, max, variance), tagged with a report
 * type and a device name.
 */
package com.ixlebex.elephant

data class ElephantMetric(
    var reportType: Short = 0,
    var sampleCount: Long = 0,
    var minValue: Float = 0f,
    var meanValue: Float = 0f,
    var maxValue: Float = 0f,
    var variance: Float = 0f,
    var deviceName: String = ""
)
