/*
 * Common shape of one sync batch for any non-null item type T.
 */
package com.ixlebex.android.domain.model.sync

interface SyncData<T : Any> {
  val current: List<T>
  val deleted: List<String>
  val moreData: Boolean
  val nextToken: String?
  val overwrite: Boolean
}
