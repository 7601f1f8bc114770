/*
 * Product types for licenses, read through @SerialName, with each entry exposing the same string
 * again as productName. The nested Licenses object repeats those strings as compile-time
 * constants, and two checks classify entries.
 */
package com.ixlebex.pgfoundation.models.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LicenseProductType(val productName: String) {
    @SerialName("build")
    BUILD("build"),
    @SerialName("cost")
    COST("cost"),
    @SerialName("designCollaboration")
    DESIGN_COLLABORATION("designCollaboration"),
    @SerialName("docs")
    DOCS("docs"),
    @SerialName("financials")
    FINANCIALS("financials"),
    @SerialName("insight")
    INSIGHT("insight"),
    @SerialName("modelCoordination")
    MODEL_COORDINATION("modelCoordination"),
    @SerialName("quantify")
    QUANTIFY("quantify"),
    @SerialName("unknown")
    UNKNOWN("unknown");

    object Licenses {
        const val build = "build"
        const val cost = "cost"
        const val designCollaboration = "designCollaboration"
        const val docs = "docs"
        const val financials = "financials"
        const val insight = "insight"
        const val modelCoordination = "modelCoordination"
        const val quantify = "quantify"
        const val unknown = "unknown"
    }

    /**
     * Only DOCS, MODEL_COORDINATION, DESIGN_COLLABORATION and BUILD return true. COST, FINANCIALS,
     * INSIGHT, QUANTIFY, UNKNOWN and any entry added later fall to else and return false.
     */
    fun isSupported() =
        when (this) {
            DOCS, MODEL_COORDINATION, DESIGN_COLLABORATION, BUILD -> true
            else -> false
        }

    fun isBuild() : Boolean = this == BUILD
}
