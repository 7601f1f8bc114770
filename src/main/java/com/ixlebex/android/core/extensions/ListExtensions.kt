package com.ixlebex.android.core.extensions

/**
 * Checks if the current List and the passed in List are the same regardless of order.
 */
fun <T> List<T>?.containsSameMembers(otherList: List<T>?): Boolean =
  when {
    // Null and empty lists count as equal to each other.
    isNullOrEmpty() && otherList.isNullOrEmpty() -> true

    // Both non-empty: every member of each list must be contained in the other
    this?.isNotEmpty() == true && otherList?.isNotEmpty() == true -> {
      // containsAll ignores counts, so [a, a, b] matches [a, b].
      this.containsAll(otherList) && otherList.containsAll(this)
    }
    else -> false
  }

/**
 * Allows callbacks to pass null instead of empty lists of the same data.
 * IE: [] == [] vs. null == []
 */
fun <T> List<T>?.newValueOrNull(newList: List<T>?) =
  newList.takeUnless { containsSameMembers(it) }
