package com.evrinex.analyticslib

/**
 * The correspondence origin property.
 *
 * @property rawValue The raw string value of the origin.
 */
enum class CorrespondenceOrigin(val rawValue: String) {
    /**
     * RFIS has the plural raw value "rfis", while Component.RFI uses "rfi".
     */
    DIRECT("direct"),
    LIST("list"),
    MAIL("mail"),
    RFIS("rfis"),
    ISSUES("issues"),
    DOCS("docs"),
    SHEETS("sheets")
}
