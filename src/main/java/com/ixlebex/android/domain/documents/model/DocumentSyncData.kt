/*
 * One page of document sync results: current documents, deleted entries as strings and a
 * continuation token. overwrite is always false.
 */
package com.ixlebex.android.domain.documents.model

import com.ixlebex.android.domain.model.sync.SyncData

class DocumentSyncData(
  override val current: List<Document>,
  override val deleted: List<String>,
  override val moreData: Boolean,
  override val nextToken: String?
) : SyncData<Document> {
  override val overwrite: Boolean = false
}
