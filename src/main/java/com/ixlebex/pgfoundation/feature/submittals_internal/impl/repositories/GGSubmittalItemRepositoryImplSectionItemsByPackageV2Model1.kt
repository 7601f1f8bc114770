package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import kotlin.jvm.internal.Ref

// True when the item's package differs from the one currently held in the refs.
internal class GGSubmittalItemRepositoryImplSectionItemsByPackageV2Model1(private val packageSpecIdentifier: Ref.ObjectRef<String?>, private val packageIdentifier: Ref.ObjectRef<Int?>) : (GGSubmittalV2ListItemModel) -> Boolean {
  /**
   * Reads both refs at each call, so updates made between calls apply. Two nulls compare equal,
   * and a change in either field alone returns true.
   */
  override fun invoke(it: GGSubmittalV2ListItemModel): Boolean = it.packageSpecIdentifier != packageSpecIdentifier.element || it.packageIdentifier != packageIdentifier.element
}
