/*
 * Two app modes, each with a boolean helper that tests whether this value is that constant.
 */
package com.ixlebex.android.domain.environment

enum class AppMode {
    IXLEBEX,
    ACS_UNIFIED;

    fun isIxleBex() = this == IXLEBEX
    fun isAcsUnified() = this == ACS_UNIFIED
}
