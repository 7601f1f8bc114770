/*
 * Wraps a loaded RfiV2WithStatus in a present Optional, as a function object for mapping.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao

internal object RfiV2CreateViewModelInitialRfiV2WithStatus :
  (RfiV2WithStatusDao.RfiV2WithStatus) -> Optional<RfiV2WithStatusDao.RfiV2WithStatus> {
  /**
   * The parameter type is non-null, so every call wraps a real value.
   */
  override fun invoke(
    it: RfiV2WithStatusDao.RfiV2WithStatus
  ): Optional<RfiV2WithStatusDao.RfiV2WithStatus> = Optional.of(it)
}
