/*
 * Banner state, which is hidden with empty primary text by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class BannerDetails(
    val isVisible: Boolean = false,
    val bannerPrimaryText: String = ""
)
