@file:JvmName("TextEditorRangeKt")

package com.ixlebex.pgfoundation.texteditor.models

/**
 * Returns a range that is constrained to be within the [minimumValue] and
 * [maximumValue] range, respecting [reversed].
 */
fun TextEditorRange.constrain(minimumValue: Int, maximumValue: Int): TextEditorRange {
  // Each end is clamped alone, so (8, 3) within 0..5 becomes (5, 3) and stays reversed.
  val start = start.coerceIn(minimumValue, maximumValue)
  val end = end.coerceIn(minimumValue, maximumValue)

  // An unchanged range returns the same instance, avoiding an allocation.
  return if (start == this.start && end == this.end) this
  else TextEditorRange(start, end)
}
