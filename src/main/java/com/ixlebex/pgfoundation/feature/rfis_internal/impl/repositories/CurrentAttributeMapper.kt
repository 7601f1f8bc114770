/*
 * Wraps row-to-model conversion as a function object that hands each ByUid row to the repository's
 * rfiDetailsModelMapper.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.project.ByUid

internal class CurrentAttributeMapper(
  private val owner: RfiRepositoryImplV3
) : (ByUid) -> RfiDetailsModel {
  override fun invoke(rfi: ByUid) = owner.rfiDetailsModelMapper(rfi)
}
