/*
 * Holds a shared debounce interval, in milliseconds, for text input.
 */
package com.ixlebex.android.core.util

object TextInputConstants {
  const val TEXT_INPUT_DEBOUNCE_MILLIS = 400L
}
