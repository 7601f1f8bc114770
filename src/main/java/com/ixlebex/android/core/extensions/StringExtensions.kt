/*
 * Returns the fallback when the string is null or empty.
 */
package com.ixlebex.android.core.extensions

fun String?.ifNullOrEmpty(fallback: String) =
  if (isNullOrEmpty()) fallback else this
