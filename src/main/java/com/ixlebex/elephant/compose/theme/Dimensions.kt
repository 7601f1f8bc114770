/*
 * Holds the app's fixed Compose layout sizes in one immutable data class: drawer, header and
 * banner, button and floating-button sizes, a spacing scale from 4dp to 32dp, and splash-screen
 * and empty-state measurements. Every property has a default, so a no-argument instance gives the
 * standard set and copy can override single values.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults are independent, with no cross-checks, so changing buttonInnerBoxSize leaves
 * buttonShadowBoxSize at 52dp; update related sizes together.
 */
data class Dimensions(
    val drawerWidth: Dp = 360.dp,
    val drawerHeight: Dp = 400.dp,
    val drawerHeaderSideWidth: Dp = 110.dp,
    val drawerHeaderButtonHeight: Dp = 48.dp,
    val menuButtonCornerRadius: Dp = 3.dp,
    val headerHeight: Dp = 64.dp,
    val betaBannerHeight: Dp = 48.dp,
    val buttonInnerBoxRoundedCorner: Dp = 10.dp,
    val buttonInnerPadding: Dp = 8.dp,
    val buttonInnerBoxSize: Dp = 48.dp,
    val buttonShadowBoxRoundedCorner: Dp = 12.dp,
    val buttonShadowBoxSize: Dp = 52.dp,
    val buttonShadowBoxElevation: Dp = 2.dp,
    val toolbarSize: Dp = 56.dp,
    val floatingButtonSizePhone: Dp = 48.dp,
    val floatingButtonSizeTablet: Dp = 56.dp,
    val floatingButtonElevation: Dp = 2.dp,
    val floatingButtonInnerBoxCornerRadius: Dp = 10.dp,
    val floatingButtonRowEndPadding: Dp = 46.dp,
    val none: Dp = 0.dp,
    val spacingXXS: Dp = 4.dp,
    val spacingXS: Dp = 8.dp,
    val spacingS: Dp = 12.dp,
    val spacingM: Dp = 16.dp,
    val spacingL: Dp = 24.dp,
    val spacingXL: Dp = 32.dp,
    val searchImage: Dp = 100.dp,
    val handGesturesSplashScreenPadding: Dp = 20.dp,
    val handGesturesSplashScreenImagePaddingTop: Dp = 20.dp,
    val handGesturesSplashScreenImagePaddingBottom: Dp = 32.dp,
    val handGesturesSplashScreenImageSize: Dp = 100.dp,
    val emptyStateTitlePaddingTop: Dp = 20.dp
)
