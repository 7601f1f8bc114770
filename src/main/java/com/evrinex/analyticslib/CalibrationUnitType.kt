package com.evrinex.analyticslib

/**
 * Indicates the calibration unit.
 *
 * @property rawValue The raw string value of the calibration unit.
 */
enum class CalibrationUnitType(val rawValue: String) {
    /**
     * Raw values are lowercase unit codes; for example, FT_FRAC_IN maps to "ft_frac_in".
     */
    M("m"),
    CM("cm"),
    MM("mm"),
    FT_FRAC_IN("ft_frac_in"),
    FT_DEC_IN("ft_dec_in"),
    DEC_IN("dec_in"),
    DEC_FT("dec_ft")
}
