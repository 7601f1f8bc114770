/*
 * Base for typed reference lists that carry a missing count and a plural placeholder resource.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.annotation.PluralsRes
import java.util.Objects

abstract class ReferenceInfo<T>(
  open val referenceList: List<T>,
  open val referencesMissing: Int,
  @PluralsRes open val placeHolderStringRes: Int
){

  /**
   * Any two ReferenceInfo values with equal lists and counts are equal, whatever their subclass or
   * placeholder. Anything else compares by identity, so the result is false.
   */
  override fun equals(other: Any?): Boolean {
      return if (other is ReferenceInfo<*>){
          referenceList == other.referenceList && referencesMissing == other.referencesMissing
      } else {
          super.equals(other)
      }
  }

  /**
   * Hashes the same two fields that equals compares, so equal values get equal hashes.
   */
  override fun hashCode(): Int {
      return Objects.hash(referenceList, referencesMissing)
  }
}
