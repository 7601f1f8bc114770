package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetPermissionUid
import kotlinx.serialization.Serializable

/**
 * One page of an asset permission sync. No field has a default, so decoding fails if the response
 * leaves any of them out.
 */
@Serializable
data class AssetPermissionResponseJson(
  // All non-deleted asset permissions at or after the given sync token.
  val current: List<AssetPermissionJson>,

  // All deleted asset permissions at or after the given sync token.
  val deleted: List<AssetPermissionUid>,

  // The token that can be used to sync any changes that might occur after the given sync token.
  val nextSyncToken: String,

  // Whether more data exists after this sync or not.
  val moreData: Boolean,

  // Whether the results of this sync should overwrite the local database or not.
  val overwrite: Boolean
)
