package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

/**
 * Maps a filter node to a location under parentId; only uid, name and hasChildren are copied, the
 * rest stays null.
 */
internal fun NestedElementFilterModel.toGGLocation(
  parentId: String
): GGLocationModel {
  // A missing uid throws IllegalStateException.
  val locationUid = this.uid ?: error("null locationUid")
  return GGLocationModel(
    uid = GGLocationUid(locationUid),
    parentUid = parentId,
    nameWithRoot = null,
    name = this.name,
    shortName = null,
    customId = null,
    definition = null,
    shared = null,
    locationType = null,
    hasChildren = this.hasChildren
  )
}
