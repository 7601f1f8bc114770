package com.evrinex.analyticslib

/**
 * Download states for a viewable, where each rawValue is spelled exactly like its uppercase
 * constant name, so the name and rawValue give the same string.
 */
enum class ViewableDownloadStatus(val rawValue: String) {
    PENDING("PENDING"),
    DOWNLOADING("DOWNLOADING"),
    FAILED("FAILED"),
    SUCCESS("SUCCESS"),
    CANCELED("CANCELED"),
    MISSING("MISSING"),
    POSTPROCESSING("POSTPROCESSING"),
    DISABLED("DISABLED"),
    PERMANENTLY_FAILED("PERMANENTLY_FAILED"),
    UNKNOWN("UNKNOWN")
}
