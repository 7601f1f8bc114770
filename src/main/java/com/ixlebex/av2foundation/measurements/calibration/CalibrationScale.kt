package com.ixlebex.av2foundation.measurements.calibration

import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational

/**
 * A drawing scale a sheet can be calibrated to: the ratio of drawn length to real length, in the
 * unit system it belongs to. A stored scale must equal one of these rationals exactly.
 */
enum class CalibrationScale(
    val rational: Rational,
    val unitSystem: MeasurementUnitSystem,
    val displayText: String
) {
    // US architectural scales: drawn inches per foot
    ARCH_1_16(Rational(1, 192), MeasurementUnitSystem.US_STANDARD, "1/16\" = 1'-0\""),
    ARCH_3_32(Rational(1, 128), MeasurementUnitSystem.US_STANDARD, "3/32\" = 1'-0\""),
    ARCH_1_8(Rational(1, 96), MeasurementUnitSystem.US_STANDARD, "1/8\" = 1'-0\""),
    ARCH_3_16(Rational(1, 64), MeasurementUnitSystem.US_STANDARD, "3/16\" = 1'-0\""),
    ARCH_1_4(Rational(1, 48), MeasurementUnitSystem.US_STANDARD, "1/4\" = 1'-0\""),
    ARCH_3_8(Rational(1, 32), MeasurementUnitSystem.US_STANDARD, "3/8\" = 1'-0\""),
    ARCH_1_2(Rational(1, 24), MeasurementUnitSystem.US_STANDARD, "1/2\" = 1'-0\""),
    ARCH_3_4(Rational(1, 16), MeasurementUnitSystem.US_STANDARD, "3/4\" = 1'-0\""),
    ARCH_1(Rational(1, 12), MeasurementUnitSystem.US_STANDARD, "1\" = 1'-0\""),
    ARCH_1_1_2(Rational(1, 8), MeasurementUnitSystem.US_STANDARD, "1 1/2\" = 1'-0\""),
    ARCH_3(Rational(1, 4), MeasurementUnitSystem.US_STANDARD, "3\" = 1'-0\""),

    // US engineering scales: one drawn inch per so many feet
    ENG_10(Rational(1, 120), MeasurementUnitSystem.US_STANDARD, "1\" = 10'"),
    ENG_20(Rational(1, 240), MeasurementUnitSystem.US_STANDARD, "1\" = 20'"),
    ENG_30(Rational(1, 360), MeasurementUnitSystem.US_STANDARD, "1\" = 30'"),
    ENG_40(Rational(1, 480), MeasurementUnitSystem.US_STANDARD, "1\" = 40'"),
    ENG_50(Rational(1, 600), MeasurementUnitSystem.US_STANDARD, "1\" = 50'"),
    ENG_60(Rational(1, 720), MeasurementUnitSystem.US_STANDARD, "1\" = 60'"),
    ENG_100(Rational(1, 1200), MeasurementUnitSystem.US_STANDARD, "1\" = 100'"),

    // Metric ratios
    METRIC_1(Rational(1, 1), MeasurementUnitSystem.METRIC, "1:1"),
    METRIC_5(Rational(1, 5), MeasurementUnitSystem.METRIC, "1:5"),
    METRIC_10(Rational(1, 10), MeasurementUnitSystem.METRIC, "1:10"),
    METRIC_20(Rational(1, 20), MeasurementUnitSystem.METRIC, "1:20"),
    METRIC_25(Rational(1, 25), MeasurementUnitSystem.METRIC, "1:25"),
    METRIC_50(Rational(1, 50), MeasurementUnitSystem.METRIC, "1:50"),
    METRIC_100(Rational(1, 100), MeasurementUnitSystem.METRIC, "1:100"),
    METRIC_200(Rational(1, 200), MeasurementUnitSystem.METRIC, "1:200"),
    METRIC_250(Rational(1, 250), MeasurementUnitSystem.METRIC, "1:250"),
    METRIC_500(Rational(1, 500), MeasurementUnitSystem.METRIC, "1:500"),
    METRIC_1000(Rational(1, 1000), MeasurementUnitSystem.METRIC, "1:1000"),
}
