package com.evrinex.analyticslib

/**
 * Action taken on a download banner.
 */
enum class BannerAction(val rawValue: String) {
    CLOSE("close"),
    RETRY("retry"),
}
