/*
 * SQLDelight column adapter storing the category identifier as its raw text and wrapping stored
 * text unchanged on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGIssueCategoryUidAdapter : ColumnAdapter<GGIssueCategoryUid, String> {
  override fun decode(databaseValue: String) = GGIssueCategoryUid(databaseValue)
  override fun encode(value: GGIssueCategoryUid) = value.uidString
}
