package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards uid..areaDefined to GGLocation in order. Reordering either list silently swaps fields that share
 * a type.
 */
internal object SelectInitialLocationsRowCreator : Function9<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, GGLocation> {
  override fun invoke(
    uid: GGLocationUid,
    parentId: String?,
    type: String?,
    name: String?,
    description: String?,
    barcode: String?,
    locationOrder: Long?,
    documentCount: Long?,
    areaDefined: Boolean?
  ): GGLocation = GGLocation(uid, parentId, type, name, description, barcode, locationOrder, documentCount, areaDefined)
}
