/*
 * Connects the public PGProjectDatabase interface to its implementation class,
 * PGProjectDatabaseImpl. Two internal extensions on KClass<PGProjectDatabase> carry the link:
 * schema returns the implementation's schema, and newInstance calls the implementation constructor
 * with the driver and adapters. The interface's companion calls them as
 * PGProjectDatabase::class.schema and PGProjectDatabase::class.newInstance(...), so only this file
 * names the implementation. Because both extensions are internal, they are visible only inside
 * this module. The KClass receiver only scopes the calls; its value is not read.
 */
package com.ixlebex.pgfoundation.feature.forms.project.formsdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms.project.PGProjectDatabase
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
 * Forwards to PGProjectDatabaseImpl.Schema on each read. It has the same synchronous
 * QueryResult.Value type that the companion's Schema property declares, so the two stay
 * interchangeable.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Builds a fresh PGProjectDatabaseImpl on every call and returns it typed as the interface.
 * Nothing is cached, so two calls with one driver give two objects sharing that driver. Arguments
 * pass straight through in parameter order: driver first, then the 28 adapters sorted by table
 * name, so FormFileAdapter comes sixth and UserRoleAdapter last. No adapter is checked or wrapped
 * here; whatever the constructor does with a given adapter applies unchanged.
 */
internal fun KClass<PGProjectDatabase>.newInstance(driver: SqlDriver, AttachmentAdapter: Attachment.Adapter,
    CommentAdapter: Comment.Adapter, CommentDraftAdapter: CommentDraft.Adapter, CompanyAdapter:
    Company.Adapter, FormFileAdapter: FormFile.Adapter, FormSectionAdapter: FormSection.Adapter,
    GGIssueAdapter: GGIssue.Adapter, GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
    GGIssueCategoryAdapter: GGIssueCategory.Adapter, GGIssueCommentViewerAdapter:
    GGIssueCommentViewer.Adapter, GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
    GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
    GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter, GGIssuePermissionAdapter:
    GGIssuePermission.Adapter, GGIssueTemplateAdapter: GGIssueTemplate.Adapter, GGIssueTypeAdapter:
    GGIssueType.Adapter, GGIssueWatcherAdapter: GGIssueWatcher.Adapter, GGLocationAdapter:
    GGLocation.Adapter, GGRootCauseAdapter: GGRootCause.Adapter, GGRootCauseCategoryAdapter:
    GGRootCauseCategory.Adapter, IssuePlacementAdapter: IssuePlacement.Adapter,
    RelationshipEntityAdapter: RelationshipEntity.Adapter, RoleAdapter: Role.Adapter,
    TaskRootCauseAdapter: TaskRootCause.Adapter, TaskRootCauseCategoryAdapter:
    TaskRootCauseCategory.Adapter, UserAdapter: User.Adapter, UserOrGroupAssociationAdapter:
    UserOrGroupAssociation.Adapter, UserRoleAdapter: UserRole.Adapter): PGProjectDatabase =
    PGProjectDatabaseImpl(driver, AttachmentAdapter, CommentAdapter, CommentDraftAdapter,
    CompanyAdapter, FormFileAdapter, FormSectionAdapter, GGIssueAdapter, GGIssueAssigneeAdapter,
    GGIssueCategoryAdapter, GGIssueCommentViewerAdapter, GGIssueCustomFieldAdapter,
    GGIssueCustomFieldDefinitionAdapter, GGIssueCustomFieldMappingAdapter,
    GGIssuePermissionAdapter, GGIssueTemplateAdapter, GGIssueTypeAdapter,
    GGIssueWatcherAdapter, GGLocationAdapter, GGRootCauseAdapter, GGRootCauseCategoryAdapter,
    IssuePlacementAdapter, RelationshipEntityAdapter, RoleAdapter, TaskRootCauseAdapter,
    TaskRootCauseCategoryAdapter, UserAdapter, UserOrGroupAssociationAdapter, UserRoleAdapter)
