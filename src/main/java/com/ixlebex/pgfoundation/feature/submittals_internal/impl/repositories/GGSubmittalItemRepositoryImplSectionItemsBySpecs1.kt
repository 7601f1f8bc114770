/*
 * Reports whether a V1 item's specIdentifier differs from the value currently stored in the shared
 * ref, reading the ref afresh on every call.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import kotlin.jvm.internal.Ref

internal class GGSubmittalItemRepositoryImplSectionItemsBySpecs1(private val specIdentifier: Ref.ObjectRef<String?>) : (GGSubmittalV1ListItemModel) -> Boolean {
  override fun invoke(it: GGSubmittalV1ListItemModel): Boolean = it.specIdentifier != specIdentifier.element
}
