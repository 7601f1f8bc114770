/*
 * Enumerates four error kinds that a caliper field input can report.
 */
package com.ixlebex.av2foundation.measurements.calibration

enum class CaliperFieldError {
    WHOLE_NUMBER,
    DECIMAL,
    MIXED_NUMBER,
    VALUE_TOO_LARGE
}
