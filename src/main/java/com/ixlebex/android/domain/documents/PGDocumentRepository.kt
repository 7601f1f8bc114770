package com.ixlebex.android.domain.documents

import com.ixlebex.android.domain.documents.model.Document
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Provides the document information needed for the Documents Hub
 */
interface PGDocumentRepository {

  /**
   * Get the name of a folder
   * @param uid The folder uid to get the name of
   */
  fun getFolderNameByUid(uid: String): Maybe<String>

  /**
   * @return A Flowable with the documents of the project.
   */
  fun getDocumentNamespacedFiles(projectUid: String): Flowable<List<Document>>

  /**
   * @return A Flowable with the files and folders of the project.
   */
  fun getDocumentNamespacedFilesAndFolders(projectUid: String): Flowable<List<Document>>

  /**
   * Retrieve a single document by its uid
   */
  fun getByUid(projectUid: String, uid: String): Document?

  /**
   * Retrieve all documents that match a set of uids
   */
  fun getByUids(projectUid: String, uids: List<String>): Flowable<List<Document>>

  /**
   * Gets the field report folders under the given parent
   *
   * @param parentUid Identifier of the parent folder
   */
  fun getFieldReportFolders(projectUid: String, parentUid: String?): Flowable<List<Document>>
}
