package com.evrinex.analyticslib

/**
 * Action taken on the viewer beta banner.
 */
enum class BetaBannerAction(val rawValue: String) {
    START_BETA("start_beta"),
    END_BETA("end_beta"),
}
