/*
 * Groups six local sync storages, one per synced model type, so that sync code can reach
 * documents, photos, sheets, snapshots, history sets and version sets through a single object.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.sync.HistorySet
import com.ixlebex.android.domain.model.sync.Photo
import com.ixlebex.android.domain.model.sync.Snapshot
import com.ixlebex.android.domain.model.sync.VersionSet
import com.ixlebex.android.domain.sheets.model.Sheet

interface LocalSyncRepositories {

  val documentRepo: LocalSyncStorage<Document>
  val photoRepo: LocalSyncStorage<Photo>
  val sheetRepo: LocalSyncStorage<Sheet>
  val snapshotRepo: LocalSyncStorage<Snapshot>
  val historySetRepo: LocalSyncStorage<HistorySet>
  val versionSetRepo: LocalSyncStorage<VersionSet>
}
