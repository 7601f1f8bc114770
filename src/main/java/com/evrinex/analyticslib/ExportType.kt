package com.evrinex.analyticslib

/**
 * The export type property.
 *
 * @property rawValue The raw string value of the export type.
 */
enum class ExportType(val rawValue: String) {
    /**
     * Raw values are lowercase format names, "pdf" and "csv".
     */
    PDF("pdf"),
    CSV("csv")
}
