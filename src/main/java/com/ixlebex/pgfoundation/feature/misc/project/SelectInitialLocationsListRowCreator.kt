package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards uid..hasChildren to SelectInitialLocationsList in order. Reordering either list silently swaps
 * fields that share a type.
 */
internal object SelectInitialLocationsListRowCreator : Function10<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, Boolean, SelectInitialLocationsList> {
  override fun invoke(
    uid: GGLocationUid,
    parentId: String?,
    type: String?,
    name: String?,
    description: String?,
    barcode: String?,
    locationOrder: Long?,
    documentCount: Long?,
    areaDefined: Boolean?,
    hasChildren: Boolean
  ): SelectInitialLocationsList = SelectInitialLocationsList(uid, parentId, type, name, description, barcode, locationOrder, documentCount, areaDefined, hasChildren)
}
