/*
 * Declares the Room queries for the documents table, each scoped by project uid except the two
 * lookups by uid alone. List and count streams are Flowables that Room re-emits when the table
 * changes, and both writes return Single row counts. Deleted documents stay as rows flagged by
 * softDeleteByUid, and the listing queries hide them with is_deleted = 0.
 */
package com.ixlebex.android.documents.room.daos

import androidx.room.Dao
import androidx.room.Query
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.room.PGDao
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DocumentDao : PGDao<DocumentEntity> {

  /**
   * Room expands the uids list into one bound parameter per entry, so an empty list matches no
   * rows and a very long one can exceed SQLite's parameter limit.
   */
  @Query(
    "SELECT * " +
    "FROM documents " +
    "WHERE project_uid = :projectUid " +
    "AND uid in(:uids)"
  )
  fun getByUids(projectUid: String, uids: List<String>): Flowable<List<DocumentEntity>>

  @Query(
    "SELECT * " +
    "FROM documents " +
    "WHERE project_uid = :projectUid " +
    "AND UID = :uid "
  )
  fun getByUid(
    projectUid: String,
    uid: String
  ): DocumentEntity

  /**
   * Because of the LEFT JOIN, a document with no thumbnail asset still counts once, while one with
   * several matching asset rows counts once per row.
   */
  @Query(
    "SELECT COUNT(*) " +
    "FROM documents " +
    "LEFT JOIN thumbnail_assets " +
    "ON documents.uid = thumbnail_assets.asset_uid " +
    "WHERE project_uid = :projectUid " +
    "AND uid in(:uids) "
  )
  fun getCountByUid(
    projectUid: String,
    uids: List<String>
  ): Single<Int>

  @Query(
    "DELETE FROM documents " +
    "WHERE project_uid = :projectUid"
  )
  fun deleteByProjectUid(
    projectUid: String
  ): Single<Int>

  /**
   * Returns the name of the folder whose uid is the document's parent_uid; the Maybe is empty when
   * the document is missing, has a null parent or the folder row is absent.
   */
  @Query(
    "SELECT folders.name " +
    "FROM folders " +
    "WHERE folders.uid = (" +
    "SELECT documents.parent_uid " +
    "FROM documents " +
    "WHERE documents.uid = :uid" +
    ")"
  )
  fun getFolderNameByUid(uid: String): Maybe<String>

  /**
   * Unlike the project-scoped overload, this returns a Maybe that completes empty when no row
   * matches.
   */
  @Query(
    "SELECT * " +
    "FROM documents " +
    "WHERE uid = :uid"
  )
  fun getByUid(uid: String): Maybe<DocumentEntity>

  /**
   * Root folders are those whose path is null.
   */
  @Query(
    "SELECT uid, project_uid, parent_uid, path, " +
    "updated_by_uid, created_by_uid, sequence, file_type, " +
    "type, created_at, updated_at, namespace, name, " +
    "source_name, is_deleted, s3_key " +
    "FROM documents " +
    "WHERE " +
    "documents.namespace = 'field-reports' " +
    "AND project_uid = :projectUid " +
    "AND path is null " +
    "AND type is 'folder' " +
    "AND is_deleted = 0 " +
    "ORDER BY name ASC"
  )
  fun getRootFieldReportFolders(projectUid: String): Flowable<List<DocumentEntity>>

  @Query(
    "SELECT uid, project_uid, parent_uid, path, " +
    "updated_by_uid, created_by_uid, sequence, file_type, " +
    "type, created_at, updated_at, namespace, name, " +
    "source_name, is_deleted, s3_key " +
    "FROM documents " +
    "WHERE documents.namespace = 'documents' " +
    "AND project_uid = :projectUid " +
    "AND type IN ('file', 'folder') " +
    "AND is_deleted = 0 "
  )
  fun getDocumentNamespacedDocs(projectUid: String): Flowable<List<DocumentEntity>>

  /**
   * Excludes folders and the webloc and link file types, and sorts the remaining files by source
   * name.
   */
  @Query(
    "SELECT uid, project_uid, parent_uid, path, " +
    "updated_by_uid, created_by_uid, sequence, namespace, " +
    "file_type, type, created_at, updated_at, name, " +
    "source_name, is_deleted, s3_key " +
    "FROM documents " +
    "WHERE documents.namespace = 'documents' " +
    "AND project_uid = :projectUid " +
    "AND type NOT IN ('folder') " +
    "AND is_deleted = 0 " +
    "AND file_type NOT IN ('webloc', 'link') " +
    "ORDER BY source_name ASC"
  )
  fun getDocumentNamespacedFiles(projectUid: String): Flowable<List<DocumentEntity>>

  @Query(
    "SELECT uid, project_uid, parent_uid, path, " +
    "updated_by_uid, created_by_uid, sequence, file_type, " +
    "type, created_at, updated_at, namespace, name, " +
    "source_name, is_deleted, s3_key " +
    "FROM documents " +
    "WHERE " +
    "documents.namespace = 'field-reports' " +
    "AND project_uid = :projectUid " +
    "AND parent_uid is :parentUid " +
    "AND type is 'folder' " +
    "AND is_deleted = 0 " +
    "ORDER BY name ASC"
  )
  fun getFieldReportFolders(
    projectUid: String,
    parentUid: String
  ): Flowable<List<DocumentEntity>>

  /**
   * Marks rows deleted instead of removing them, so the listing queries stop returning them while
   * the uid lookups still find them; emits the number of rows updated.
   */
  @Query(
    "UPDATE documents " +
    "SET is_deleted = 1 " +
    "WHERE project_uid = :projectUid " +
    "AND uid in(:uids)"
  )
  fun softDeleteByUid(projectUid: String, uids: List<String>): Single<Int>

  /**
   * Counts every non-deleted row in the documents namespace, files and folders alike, because no
   * type filter is applied.
   */
  @Query("SELECT DISTINCT COUNT(uid) FROM documents WHERE project_uid = :projectUid AND is_deleted IS 0 AND namespace IS 'documents'")
  fun getDisplayableCount(projectUid: String) : Flowable<Int>

}
