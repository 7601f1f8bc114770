package com.evrinex.analyticslib

/**
 * The beta banner origin property.
 *
 * @property rawValue The raw string value of the origin.
 */
enum class BetaBannerOrigin(val rawValue: String) {
    /**
     * Raw values here are capitalized, unlike most enums in this package.
     */
    FILES("Files"),
    SHEETS("Sheets")
}
