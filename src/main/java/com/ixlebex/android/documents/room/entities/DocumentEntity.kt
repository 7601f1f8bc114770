/*
 * Room entity for one row of the documents table, keyed by uid. Its companion constants supply the
 * table and column names used by the annotation, so those names are defined in one place.
 */
package com.ixlebex.android.documents.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import java.time.Instant

/**
 * Adds a named index on project_uid, the column most DAO queries filter on, alongside a separate
 * index on the uid key.
 */
@Entity(
  tableName = DocumentEntity.TABLE,
  primaryKeys = [DocumentEntity.UID],
  indices = [
    Index(value = [DocumentEntity.UID], name = "index_documents_uid"),
    Index(value = [DocumentEntity.PROJECT_UID], name = "index_documents_project_uid")
  ]
)
data class DocumentEntity(
  val uid: String,
  @ColumnInfo(name = PROJECT_UID)
  val projectUid: String,
  val parentUid: String?,
  val path: String?,
  val updatedByUid: String,
  val createdByUid: String,
  val sequence: Int,
  val fileType: String,
  val type: String,
  val createdAt: Instant,
  val updatedAt: Instant,
  val namespace: String?,
  val name: String,
  val sourceName: String,
  val isDeleted: Boolean,
  val s3Key: String?
) {
  companion object {
    const val TABLE: String = "documents"
    const val UID: String = "uid"
    const val PROJECT_UID: String = "project_uid"
  }
}
