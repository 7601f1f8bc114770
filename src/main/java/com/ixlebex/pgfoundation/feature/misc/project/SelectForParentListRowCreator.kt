package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards p1..p11 to SelectForParentList in order. Reordering either list silently swaps the
 * same-typed String fields.
 */
internal object SelectForParentListRowCreator : Function11<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, String?, Boolean, SelectForParentList> {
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
    p10: String?,
    p11: Boolean
  ): SelectForParentList = SelectForParentList(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11)
}
