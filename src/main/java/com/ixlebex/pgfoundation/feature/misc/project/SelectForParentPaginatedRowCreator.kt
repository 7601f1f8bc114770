package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards uid..hasChildren to SelectForParentPaginated in order. Reordering either list silently swaps
 * fields that share a type.
 */
internal object SelectForParentPaginatedRowCreator : Function10<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, Boolean, SelectForParentPaginated> {
  override fun invoke(
    uid: GGLocationUid,
    parents: String?,
    type: String?,
    name: String?,
    description: String?,
    barcode: String?,
    locationOrder: Long?,
    documentCount: Long?,
    areaDefined: Boolean?,
    hasChildren: Boolean
  ): SelectForParentPaginated = SelectForParentPaginated(uid, parents, type, name, description, barcode, locationOrder, documentCount, areaDefined, hasChildren)
}
