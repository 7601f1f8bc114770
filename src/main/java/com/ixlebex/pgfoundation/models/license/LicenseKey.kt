/*
 * License feature keys read from string codes through @SerialName, each carrying a sheet count in
 * maxSheets.
 */
package com.ixlebex.pgfoundation.models.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxSheets defaults to 0, so every entry except BUILD_SHEETS_5000 and BUILD_SHEETS_550 reports 0,
 * including BUILD_SHEETS_UNLIMITED.
 */
@Serializable
enum class LicenseKey(val maxSheets: Int = 0) {
    // Build
    @SerialName("BLDUNLT")
    BUILD_SHEETS_UNLIMITED,
    @SerialName("BLD5K")
    BUILD_SHEETS_5000(5000),
    @SerialName("BLD550")
    BUILD_SHEETS_550(550),
    @SerialName("svc0001175")
    BUILD_DOCUMENT_MANAGEMENT,
    @SerialName("svc0001168")
    BUILD_COST_MANAGEMENT,

    // Collaborate
    @SerialName("svc0001176")
    COLLABORATE_INSIGHTS,
    @SerialName("MODEL_COORDINATION_FEATURE_KEY_PLACEHOLDER")
    COLLABORATE_MODEL_COORDINATION,
    @SerialName("DESIGN_COLLABORATION_FEATURE_KEY_PLACEHOLDER")
    COLLABORATE_DESIGN_COORDINATION,
    @SerialName("svc0001174")
    QUANTIFY,

    // Unknown
    @SerialName("unknown")
    UNKNOWN
}
