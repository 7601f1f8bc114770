/*
 * Combines SQLDelight transactions with the misc project database and adds one query object per
 * RFI table. Callers build an instance through the companion's invoke, passing a driver plus one
 * adapter per table, including the company, location, user and role tables from the misc package.
 * Schema is exposed separately for creating or migrating that driver's database. Work spanning
 * several query objects goes through transaction or transactionWithResult.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.rfis.project.rfisdata.newInstance
import com.ixlebex.pgfoundation.feature.rfis.project.rfisdata.schema

/**
 * Extends both Transacter and the misc PGProjectDatabase, so one instance serves these RFI queries
 * and whatever that parent declares.
 */
interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  /**
   * The properties from here through rfiStatusOrderQueries each give access to one table's
   * queries, named after the table type whose adapter invoke receives.
   */
  val rfiV3Queries: RfiV3Queries

  val rfiUserMeQueries: RfiUserMeQueries

  val rfiCustomAttributeQueries: RfiCustomAttributeQueries

  val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries

  val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries

  val rfiTypeV3Queries: RfiTypeV3Queries

  val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries

  val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries

  val rfiUserRelationshipQueries: RfiUserRelationshipQueries

  val rfiExternalUserQueries: RfiExternalUserQueries

  val rfiHiddenFilesQueries: RfiHiddenFilesQueries

  val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries

  val rfiResponseQueries: RfiResponseQueries

  val rfiStatusOrderQueries: RfiStatusOrderQueries

  /**
   * Runs body in a single transaction; with noEnclosing true, SQLDelight refuses to start it
   * inside an already open transaction rather than joining it.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit): Unit

  /**
   * Works like transaction but returns what body yields, for example a value read and a write
   * committed together, with the value handed back.
   */
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue:
      TransactionWithReturn<R>.() -> R): R

  public companion object {
    /**
     * This is a getter, not a stored field, so each read asks the schema extension again;
     * QueryResult.Value marks a schema that runs synchronously.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Called as PGProjectDatabase(driver, ...), this forwards the driver and all 21 adapters, in
     * declaration order, to newInstance. A new table's adapter goes at the same alphabetical
     * position in both lists.
     */
    public operator fun invoke(
      driver: SqlDriver,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RfiCustomAttributeAdapter: RfiCustomAttribute.Adapter,
      RfiCustomAttributePossibleValuesAdapter: RfiCustomAttributePossibleValues.Adapter,
      RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
      RfiExternalUserAdapter: RfiExternalUser.Adapter,
      RfiHiddenFilesAdapter: RfiHiddenFiles.Adapter,
      RfiHiddenFilesErrorAdapter: RfiHiddenFilesError.Adapter,
      RfiResponseAdapter: RfiResponse.Adapter,
      RfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
      RfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
      RfiStatusOrderAdapter: RfiStatusOrder.Adapter,
      RfiTypeV3Adapter: RfiTypeV3.Adapter,
      RfiUserMeAdapter: RfiUserMe.Adapter,
      RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
      RfiV3Adapter: RfiV3.Adapter,
      RoleAdapter: Role.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver, CompanyAdapter, GGLocationAdapter,
        RelationshipEntityAdapter, RfiCustomAttributeAdapter, RfiCustomAttributePossibleValuesAdapter,
        RfiCustomAttributeSelectedValueAdapter, RfiExternalUserAdapter, RfiHiddenFilesAdapter,
        RfiHiddenFilesErrorAdapter, RfiResponseAdapter, RfiSelectedCategoryAdapter,
        RfiSelectedDisciplineAdapter, RfiStatusOrderAdapter, RfiTypeV3Adapter, RfiUserMeAdapter,
        RfiUserRelationshipAdapter, RfiV3Adapter, RoleAdapter, UserAdapter,
        UserOrGroupAssociationAdapter, UserRoleAdapter)
  }
}
