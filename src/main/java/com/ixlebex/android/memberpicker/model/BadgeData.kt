/*
 * Holds the text of a badge and a flag saying whether it should override.
 */
package com.ixlebex.android.memberpicker.model

data class BadgeData(val value: String, val shouldOverride: Boolean)
