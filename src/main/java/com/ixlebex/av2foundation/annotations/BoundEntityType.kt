/*
 * Enumerates the kinds of entity an annotation can be bound to, each carrying a wire string and
 * two behaviour flags. kotlinx.serialization reads and writes entries by their SerialName, which
 * equals the entry's value for all eight entries. fromValue does the same lookup by hand, and
 * analyticsType gives a separate string for analytics.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BoundEntityType(
    val value: String,
    val hasExclusiveMode: Boolean,
    val acceptsPaletteEdits: Boolean
) {
    /**
     * When adding an entry, keep its SerialName and value identical so serialized and fromValue
     * lookups agree.
     */
    @SerialName("issue")
    ISSUE("issue", hasExclusiveMode = false, acceptsPaletteEdits = false),
    @SerialName("progress-tracking")
    PROGRESS_TRACKING("progress-tracking", hasExclusiveMode = true, acceptsPaletteEdits = true),
    @SerialName("rfi")
    RFI("rfi", hasExclusiveMode = false, acceptsPaletteEdits = true),
    @SerialName("photo")
    PHOTO("photo", hasExclusiveMode = false, acceptsPaletteEdits = true),
    @SerialName("calibration")
    CALIBRATION("calibration", hasExclusiveMode = true, acceptsPaletteEdits = false),
    @SerialName("location")
    LOCATION("location", hasExclusiveMode = true, acceptsPaletteEdits = true),
    @SerialName("draft-location")
    DRAFT_LOCATION("draft-location", hasExclusiveMode = true, acceptsPaletteEdits = true),
    @SerialName("asset")
    ASSET("asset", hasExclusiveMode = true, acceptsPaletteEdits = true);

    /**
     * Differs from value only for hyphenated entries, e.g. "draft-location" becomes
     * "draft_location"; the exhaustive when forces a branch for each new entry.
     */
    val analyticsType: String
        get() = when (this) {
            PROGRESS_TRACKING -> "progress_tracking"
            ISSUE -> "issue"
            PHOTO -> "photo"
            CALIBRATION -> "calibration"
            RFI -> "rfi"
            LOCATION -> "location"
            DRAFT_LOCATION -> "draft_location"
            ASSET -> "asset"
        }

    companion object {
        /**
         * Linear scan by exact, case-sensitive match on value; returns null for unknown or empty
         * input instead of throwing.
         */
        fun fromValue(value: String): BoundEntityType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
