/*
 * Tests whether a V2 item's specIdentifier differs from the one held in a shared ref, which is
 * read again on every invocation.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import kotlin.jvm.internal.Ref

internal class GGSubmittalItemRepositoryImplSectionItemsBySpecsV21(private val specIdentifier: Ref.ObjectRef<String?>) : (GGSubmittalV2ListItemModel) -> Boolean {
  override fun invoke(it: GGSubmittalV2ListItemModel): Boolean = it.specIdentifier != specIdentifier.element
}
