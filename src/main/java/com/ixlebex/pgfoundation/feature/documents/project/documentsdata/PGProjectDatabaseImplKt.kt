/*
 * Exposes the database's schema and a constructor as extensions on PGProjectDatabase's KClass.
 * Callers can then write PGProjectDatabase::class.schema or
 * PGProjectDatabase::class.newInstance(...) without naming the internal implementation class.
 * JvmName fixes the Java class that holds these top-level members.
 */
@file:JvmName("PGProjectDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.documents.project.documentsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.feature.documents.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord

import kotlin.reflect.KClass

/**
 * Returns the same Schema object on every access.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Passes its arguments through unchanged and in order, so each call builds a separate instance
 * with its own query holders over the given driver.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  documentAdapter: Document.Adapter,
  documentSVF2ViewableTypeAdapter: DocumentSVF2ViewableType.Adapter,
  folderAdapter: Folder.Adapter,
  folderDocumentDownloadSettingAdapter: FolderDocumentDownloadSetting.Adapter,
  folderPermissionAdapter: FolderPermission.Adapter,
  uploadFileRecordAdapter: UploadFileRecord.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, documentAdapter, documentSVF2ViewableTypeAdapter,
    folderAdapter, folderDocumentDownloadSettingAdapter, folderPermissionAdapter, uploadFileRecordAdapter)
