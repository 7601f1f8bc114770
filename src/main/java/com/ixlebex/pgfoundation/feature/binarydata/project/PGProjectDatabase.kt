/*
 * Declares the database entry point for this project, combining four binary-data query groups with
 * those of the misc-project PGProjectDatabase it extends, plus transactions from Transacter. The
 * companion's Schema property and invoke operator both delegate to extension functions on this
 * interface's KClass, imported from the binarydatadata package. Callers build an instance by
 * passing a SqlDriver together with one adapter for each table type, including the Company, User
 * and Role tables of the misc package. Those adapters convert custom column types, such as
 * OrphanData's operation UID, to and from what the driver stores.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.binarydata.project.binarydatadata.schema
import com.ixlebex.pgfoundation.feature.binarydata.project.binarydatadata.newInstance
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

public interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  public val binaryDataQueries: BinaryDataQueries

  public val binaryDownloadOptionQueries: BinaryDownloadOptionQueries

  public val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries

  public val orphanDataQueries: OrphanDataQueries

  /**
   * With noEnclosing true, SQLDelight rejects the call if a transaction is already open on this
   * thread instead of nesting it.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

  public companion object {
    /**
     * schema is read on every access. Nothing here caches the result.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver, ...); the adapters are forwarded positionally,
     * so the order of both lists must stay the same.
     */
    public operator fun invoke(
      driver: SqlDriver,
      BinaryDataAdapter: BinaryData.Adapter,
      BinaryDataStateAdapter: BinaryDataState.Adapter,
      BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
      BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      OrphanDataAdapter: OrphanData.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver,
        BinaryDataAdapter,
        BinaryDataStateAdapter,
        BinaryDownloadOptionAdapter,
        BinaryDownloadPreferenceOptionAdapter,
        CompanyAdapter,
        GGLocationAdapter,
        OrphanDataAdapter,
        RelationshipEntityAdapter,
        RoleAdapter,
        UserAdapter,
        UserOrGroupAssociationAdapter,
        UserRoleAdapter)
  }
}
