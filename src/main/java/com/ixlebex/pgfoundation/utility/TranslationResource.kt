package com.ixlebex.pgfoundation.utility

import androidx.annotation.StringRes

/**
 * Set of translations for a specific translatable string. It's expected that either [androidResource]
 * or [iosResource] is filled in.
 *
 * Arguments should be specified by giving a list of argument names to [iosArgumentNames] and the
 * value should be a format string, like "Hello, %1$s. Today's weather is %2$s" for Android or
 * "Hello, %@ Today's weather is %@" for iOS.
 */
data class TranslationResource(
  @StringRes val androidResource: Int = 0,
  val iosResource: String = "",
  val iosArgumentNames: List<String> = listOf()
)
