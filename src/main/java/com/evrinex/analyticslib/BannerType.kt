package com.evrinex.analyticslib

/**
 * Kind of download banner.
 */
enum class BannerType(val rawValue: String) {
    DOWNLOADING("downloading"),
    ERROR("error"),
    SUCCESS("success"),
}
