package com.ixlebex.android.filters

/**
 * A class to represent a range of time in days.
 */
@JvmInline
value class RangeInDays(val days: Long)
