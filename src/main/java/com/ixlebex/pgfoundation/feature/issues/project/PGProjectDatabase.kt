/*
 * Declares the database entry point for the issues feature on top of SQLDelight: a Transacter that
 * also extends the misc feature's database of the same simple name, and exposes one query object
 * per table group. Callers build an instance through the companion invoke, which hands a SqlDriver
 * and one column adapter per table type to newInstance from the issuesdata package. Callers get
 * the schema through the companion schema property. Queries run through the properties, and
 * transaction or transactionWithResult group several of them so they commit or roll back as one
 * unit.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.issues.project.issuesdata.schema
import com.ixlebex.pgfoundation.feature.issues.project.issuesdata.newInstance
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

/**
 * The supertype written with its full package is a different interface from this one; the full
 * name avoids a clash with this interface's own simple name.
 */
interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  val gGIssueAssigneesQueries: GGIssueAssigneesQueries

  val gGIssueCategoryQueries: GGIssueCategoryQueries

  val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries

  val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries

  val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries

  val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries

  val gGIssuePermissionQueries: GGIssuePermissionQueries

  val gGIssueQueries: GGIssueQueries

  val gGIssueTemplateQueries: GGIssueTemplateQueries

  val gGIssueTypeQueries: GGIssueTypeQueries

  val gGIssueWatchersQueries: GGIssueWatchersQueries

  val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries

  val gGRootCauseQueries: GGRootCauseQueries

  val issuePlacementQueries: IssuePlacementQueries

  val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries

  val taskRootCauseQueries: TaskRootCauseQueries

  /**
   * Under the Transacter contract, noEnclosing set to true rejects a call made while a transaction
   * is already open, while false lets the body join the enclosing transaction.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  /**
   * Returns whatever the body returns once the transaction completes, with the same noEnclosing
   * rule as transaction.
   */
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R

  companion object {
    /**
     * Each read delegates to the schema extension on this interface's class; the QueryResult.Value
     * type marks the schema's create and migrate steps as synchronous.
     */
    val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver, ...) like a constructor. Arguments are
     * forwarded to newInstance strictly by position, so a new adapter must be added at the
     * matching place in both lists. The list also carries adapters for the misc package types
     * Company, GGLocation, RelationshipEntity, Role, User, UserOrGroupAssociation and UserRole.
     */
    @Suppress("NAME_SHADOWING")
    operator fun invoke(
      driver: SqlDriver,
      CompanyAdapter: Company.Adapter,
      GGIssueAdapter: GGIssue.Adapter,
      GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
      GGIssueCategoryAdapter: GGIssueCategory.Adapter,
      GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
      GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
      GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
      GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
      GGIssuePermissionAdapter: GGIssuePermission.Adapter,
      GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
      GGIssueTypeAdapter: GGIssueType.Adapter,
      GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      GGRootCauseAdapter: GGRootCause.Adapter,
      GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
      IssuePlacementAdapter: IssuePlacement.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      TaskRootCauseAdapter: TaskRootCause.Adapter,
      TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
        driver,
        CompanyAdapter,
        GGIssueAdapter,
        GGIssueAssigneeAdapter,
        GGIssueCategoryAdapter,
        GGIssueCommentViewerAdapter,
        GGIssueCustomFieldAdapter,
        GGIssueCustomFieldDefinitionAdapter,
        GGIssueCustomFieldMappingAdapter,
        GGIssuePermissionAdapter,
        GGIssueTemplateAdapter,
        GGIssueTypeAdapter,
        GGIssueWatcherAdapter,
        GGLocationAdapter,
        GGRootCauseAdapter,
        GGRootCauseCategoryAdapter,
        IssuePlacementAdapter,
        RelationshipEntityAdapter,
        RoleAdapter,
        TaskRootCauseAdapter,
        TaskRootCauseCategoryAdapter,
        UserAdapter,
        UserOrGroupAssociationAdapter,
        UserRoleAdapter,
    )
  }
}
