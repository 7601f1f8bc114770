package com.ixlebex.pgfoundation.feature.issues.project.issuesdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

import kotlin.reflect.KClass

/**
 * Exposes the schema through the interface's class, so callers can create or migrate tables on a
 * driver without naming PGProjectDatabaseImpl. Each call returns the same Schema object, not a
 * fresh one.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema
  get() = PGProjectDatabaseImpl.Schema

/**
 * Builds the database on an existing driver and does not run the schema itself, so tables must
 * already exist or be created through schema first. Each parameter is a distinct Adapter type, one
 * per table with custom column types. Arguments are forwarded in constructor order, and a swapped
 * pair fails to compile rather than mapping columns wrongly. Internal visibility keeps this
 * factory inside the module.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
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
): PGProjectDatabase = PGProjectDatabaseImpl(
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
