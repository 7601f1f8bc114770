package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards p1..p10 to SelectInitialLocationsPaginated in order. Reordering either list silently
 * swaps fields that share a type.
 */
internal object SelectInitialLocationsPaginatedRowCreator : Function10<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, Boolean, SelectInitialLocationsPaginated> {
  override fun invoke(
    p1: GGLocationUid,
    p2: String?,
    p3: String?,
    p4: String?,
    p5: String?,
    p6: String?,
    p7: Long?,
    p8: Long?,
    p9: Boolean?,
    p10: Boolean
  ): SelectInitialLocationsPaginated = SelectInitialLocationsPaginated(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10)
}
