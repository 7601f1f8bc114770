/*
 * Describes one stored version of a document, tied to its project and document, with a size that
 * defaults to zero.
 */
package com.ixlebex.android.documents.room.entities

import java.time.Instant

data class DocumentVersionEntity(
    val uid: String,
    val projectUid: String,
    val documentUid: String,
    val s3Key: String,
    val createdAt: Instant,
    val size: Int = 0) {
  /**
   * Snake_case names for the table and its document and project uid columns.
   */
  companion object {
    const val TABLE: String = "document_versions"
    const val DOCUMENT_UID: String = "document_uid"
    const val PROJECT_UID: String = "project_uid"
  }
}
