package com.evrinex.analyticslib

/**
 * Indicates the feature bound type.
 *
 * @property rawValue The raw string value of the feature bound type.
 */
enum class FeatureBoundType(val rawValue: String) {
    /**
     * NONE ("none") and UNKNOWN ("unknown") are separate values, and one does not stand for the
     * other.
     */
    NONE("none"),
    PROGRESS_TRACKING("progress_tracking"),
    ISSUE("issue"),
    PHOTO("photo"),
    CALIBRATION("calibration"),
    RFI("rfi"),
    LOCATION("location"),
    DRAFT_LOCATION("draft_location"),
    ASSET("asset"),
    UNKNOWN("unknown")
}
