package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.project.miscdata.schema
import com.ixlebex.pgfoundation.feature.misc.project.miscdata.newInstance

/**
 * Serves as the database entry point: one object exposes seven query holders and, as a Transacter,
 * runs transactions across them. The companion's invoke builds an instance from a SqlDriver plus
 * one column adapter per record type through newInstance on this interface's KClass. Schema
 * returns the SqlSchema used to create or migrate the database.
 */
interface PGProjectDatabase : Transacter {
  val companyQueries: CompanyQueries

  val gGLocationQueries: GGLocationQueries

  val relationshipEntityQueries: RelationshipEntityQueries

  val roleQueries: RoleQueries

  val userOrGroupAssociationQueries: UserOrGroupAssociationQueries

  val userQueries: UserQueries

  val userRoleQueries: UserRoleQueries

  companion object {
    /**
     * All seven adapters must be supplied, and they are passed on in the same order as this
     * parameter list.
     */
    operator fun invoke(
      driver: SqlDriver,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver,
        CompanyAdapter, GGLocationAdapter, RelationshipEntityAdapter, RoleAdapter, UserAdapter,
        UserOrGroupAssociationAdapter, UserRoleAdapter)

    /**
     * The schema is looked up again on every access of Schema.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>> get() = PGProjectDatabase::class.schema
  }
}
