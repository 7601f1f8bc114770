package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards p1..p9 to GGLocation in order. Reordering either list silently swaps fields that share
 * a type.
 */
internal object SelectAllWithParentIdRowCreator : Function9<GGLocationUid, String?, String?, String?, String?,
    String?, Long?, Long?, Boolean?, GGLocation> {
  override fun invoke(
    p1: GGLocationUid,
    p2: String?,
    p3: String?,
    p4: String?,
    p5: String?,
    p6: String?,
    p7: Long?,
    p8: Long?,
    p9: Boolean?
  ): GGLocation = GGLocation(p1, p2, p3, p4, p5, p6, p7, p8, p9)
}
