/*
 * Being a Function9 object, it can be passed wherever a nine-argument mapper returning GGLocation
 * is expected.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

// Maps the columns of a selected row to a GGLocation.
internal object GGLocationQueriesUid2 : Function9<GGLocationUid, String?, String?, String?, String?, String?, Long?, Long?, Boolean?, GGLocation> {
  /**
   * Only uid is non-null; every other column may be null and is forwarded unchanged by position,
   * so swapping same-typed arguments would silently misassign fields.
   */
  override operator fun invoke(
    uid: GGLocationUid,
    projectUid: String?,
    name: String?,
    number: String?,
    discipline: String?,
    area: String?,
    pageCount: Long?,
    sequenceIndex: Long?,
    discarded: Boolean?,
  ) = GGLocation(uid, projectUid, name, number, discipline, area, pageCount, sequenceIndex,
      discarded)
}
