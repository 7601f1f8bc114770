/*
 * Wraps a Long time value from DateTimeHelper.unixNow. A Number argument to compareTo is cut to a
 * Long first, so 5.9 compares as 5.
 */
package com.ixlebex.av2foundation

import com.ixlebex.av2foundation.helpers.DateTimeHelper

data class Timestamp(
  val value: Long,
) : Comparable<Number> {
  companion object {
    fun now(): Timestamp = Timestamp(DateTimeHelper.unixNow())
  }

  fun toNumber(): Double = value.toDouble()
  fun toDouble(): Double = value.toDouble()

  override fun compareTo(other: Number): Int = value.compareTo(other.toLong())
  fun compareTo(other: Timestamp): Int = value.compareTo(other.value)
}
