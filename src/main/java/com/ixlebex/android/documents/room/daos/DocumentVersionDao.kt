/*
 * Room queries that remove document version rows, either for a list of document uids or for a
 * whole project; the document sync calls the list form in batches.
 */
package com.ixlebex.android.documents.room.daos

import androidx.room.Dao
import androidx.room.Query
import com.ixlebex.android.documents.room.entities.DocumentVersionEntity
import com.ixlebex.android.room.PGDao

@Dao
interface DocumentVersionDao : PGDao<DocumentVersionEntity> {

  @Query(
    "DELETE FROM ${DocumentVersionEntity.TABLE} " +
    "WHERE ${DocumentVersionEntity.DOCUMENT_UID} in (:documentUids)"
  )
  fun deleteByDocumentUid(documentUids: List<String>)

  @Query(
    "DELETE FROM ${DocumentVersionEntity.TABLE} " +
    "WHERE ${DocumentVersionEntity.PROJECT_UID} =:projectUid"
  )
  fun deleteByProjectUid(
    projectUid: String
  )
}
