package com.ixlebex.elephant.uistate

/**
 * UI state for the HandGesturesSplashScreen
 */
data class HandGesturesSplashScreenState(val show: Boolean = false, val fromSettings: Boolean = false)
