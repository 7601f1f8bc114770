/*
 * Defines the project database entry point: a Transacter exposing six query objects, built from a
 * driver and one adapter per table, whose Schema gives the SqlSchema used to create or migrate
 * tables.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.project.documentsdata.newInstance
import com.ixlebex.pgfoundation.feature.documents.project.documentsdata.schema

/**
 * As a Transacter, it lets calls across several query objects share one transaction.
 */
public interface PGProjectDatabase : Transacter {
  public val documentQueries: DocumentQueries

  public val documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries

  public val folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries

  public val folderPermissionQueries: FolderPermissionQueries

  public val folderQueries: FolderQueries

  public val uploadFileRecordQueries: UploadFileRecordQueries

  public companion object {
    /**
     * Operator invoke makes PGProjectDatabase(driver, ...) read like a constructor call, and
     * passes the arguments to newInstance in declaration order.
     */
    public operator fun invoke(
      driver: SqlDriver,
      DocumentAdapter: Document.Adapter,
      DocumentSVF2ViewableTypeAdapter: DocumentSVF2ViewableType.Adapter,
      FolderAdapter: Folder.Adapter,
      FolderDocumentDownloadSettingAdapter: FolderDocumentDownloadSetting.Adapter,
      FolderPermissionAdapter: FolderPermission.Adapter,
      UploadFileRecordAdapter: UploadFileRecord.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
        driver,
        DocumentAdapter,
        DocumentSVF2ViewableTypeAdapter,
        FolderAdapter,
        FolderDocumentDownloadSettingAdapter,
        FolderPermissionAdapter,
        UploadFileRecordAdapter,
    )

    /**
     * This is a getter, so every read calls schema afresh.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema
  }
}
