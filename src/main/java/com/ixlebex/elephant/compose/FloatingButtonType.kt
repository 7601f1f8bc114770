/*
 * Names five floating button kinds as constants for callers to distinguish.
 */
package com.ixlebex.elephant.compose

enum class FloatingButtonType { HOME, SHOW_ALL, CLEAR_SECTIONING, SIMULATE_CRASH, RESET }
