/*
 * Exposes the internal PGProjectDevDatabaseImpl through extensions on PGProjectDevDatabase::class,
 * so callers get the schema and new databases without naming the implementation type.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev.documentsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.feature.documents.projectdev.PGProjectDevDatabase

import kotlin.reflect.KClass

/**
 * Returns the Schema object itself, so every caller shares one instance.
 */
public val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call builds a new database over the given driver. Each adapter parameter has its own type,
 * so passing adapters in the wrong order fails to compile.
 */
public fun KClass<PGProjectDevDatabase>.newInstance(
  driver: SqlDriver,
  DocumentV2Adapter: DocumentV2.Adapter,
  FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
  FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
  FileVersionAttributeAdapter: FileVersionAttribute.Adapter,
): PGProjectDevDatabase =
  PGProjectDevDatabaseImpl(
    driver,
    DocumentV2Adapter,
    FileCustomAttributeDefinitionAdapter,
    FileVersionApprovalStatusAdapter,
    FileVersionAttributeAdapter,
  )
