package com.ixlebex.android.core.extensions

import android.content.res.Resources
import android.text.InputType
import com.ixlebex.core.R

private const val TYPE_NUMBER = InputType.TYPE_CLASS_NUMBER

/**
 * Returns Int as a four-digit zero-padded String, or [placeholderString] when null
 */
fun Int?.formattedNumberWithLeadingSpaces(
  resources: Resources,
  placeholderString: String = resources.getString(R.string.em_dash)
) =
  this?.let { "%04d".format(it) } ?: placeholderString

// Extension property to convert to dp
val Int.dp
  get() = (this / Resources.getSystem().displayMetrics.density).toInt()

// Extension property to convert to px
val Int.px
  get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Infix and binds tighter than ==, so this checks every TYPE_NUMBER bit is set and ignores any
 * other flag or variation bits.
 */
fun Int.isNumberInputType() = this and TYPE_NUMBER == TYPE_NUMBER
