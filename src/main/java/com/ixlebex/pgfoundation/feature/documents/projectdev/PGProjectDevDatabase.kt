/*
 * Declares the project-development database as a Transacter exposing four query objects, one per
 * table family. The companion object supplies the schema and builds instances from a driver plus
 * one adapter per table, passing them on to the newInstance extension on this interface's class.
 * Callers therefore write PGProjectDevDatabase(driver, ...) as if calling a constructor.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.projectdev.documentsdata.newInstance
import com.ixlebex.pgfoundation.feature.documents.projectdev.documentsdata.schema

public interface PGProjectDevDatabase : Transacter {
  public val documentV2Queries: DocumentV2Queries

  public val fileCustomAttributeDefinitionQueries: FileCustomAttributeDefinitionQueries

  public val fileVersionApprovalStatusQueries: FileVersionApprovalStatusQueries

  public val fileVersionAttributeQueries: FileVersionAttributeQueries

  public companion object {
    /**
     * This getter reads the schema extension property again each time it is accessed.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema

    /**
     * The operator lets the companion be called like a constructor, and each adapter argument
     * matches one of the table types.
     */
    public operator fun invoke(
      driver: SqlDriver,
      DocumentV2Adapter: DocumentV2.Adapter,
      FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
      FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
      FileVersionAttributeAdapter: FileVersionAttribute.Adapter
    ): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver, DocumentV2Adapter,
        FileCustomAttributeDefinitionAdapter, FileVersionApprovalStatusAdapter,
        FileVersionAttributeAdapter)
  }
}
