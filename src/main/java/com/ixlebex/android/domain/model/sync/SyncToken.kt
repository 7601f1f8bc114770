/*
 * Associates one sync kind and one project with a token string that may be null.
 */
package com.ixlebex.android.domain.model.sync

data class SyncToken(
  val key: SyncKey,
  val projectUid: String,
  val token: String?
)
