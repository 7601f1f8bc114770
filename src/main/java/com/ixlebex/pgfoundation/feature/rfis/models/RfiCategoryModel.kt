package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory

/**
 * Minimal model holding only an RFI's uid and its category.
 */
public data class RfiCategoryModel(
  val rfiUid: RfiUid,
  val category: RfiCategory
)
