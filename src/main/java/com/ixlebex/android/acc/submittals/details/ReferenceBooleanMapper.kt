package com.ixlebex.android.acc.submittals.details

/**
 * Zips the reference id lists of the supported reference types into whether the submittal has any
 * reference at all.
 */
internal class ReferenceBooleanMapper {
  fun invoke(referenceIds: Array<out Any>): Boolean = referenceIds.any { (it as List<*>).isNotEmpty() }
}
