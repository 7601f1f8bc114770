/*
 * A serializable pair of offsets that may be reversed; min and max normalize it, so length,
 * intersects and contains ignore direction.
 */
package com.ixlebex.pgfoundation.texteditor.models

import kotlinx.serialization.Serializable

@Serializable
data class TextEditorRange(val start: Int, val end: Int) {
  constructor(offset: Int) : this(offset, offset)

  companion object {
    val zero = TextEditorRange(0)
  }

  val min: Int get() = kotlin.math.min(start, end)
  val max: Int get() = kotlin.math.max(start, end)
  val length: Int get() = max - min
  val collapsed: Boolean get() = start == end
  val reversed: Boolean get() = start > end

  /**
   * Half-open overlap test: ranges that only touch, like (0,3) and (3,5), don't intersect.
   */
  infix fun intersects(other: TextEditorRange): Boolean =
    min < other.max && other.min < max

  operator fun contains(offset: Int) = offset in min until max

  override fun toString(): String = "TextRange($start, $end)"
}
