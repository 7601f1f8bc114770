package com.ixlebex.android.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A class to represent a range of time in days.
 */
@Parcelize
data class RangeInDays(val value: Long) : Parcelable
